/*
 * Keeps an ordered list of PlayerStats. scaleAll applies scaleBase to every entry, copy builds a
 * new list of per-entry copies, and recycleNodes empties the list.
 */
package v01.MD.ad.drop;

import java.util.ArrayList;
import java.util.Iterator;

public final class StatsList {
    private ArrayList<PlayerStats> stats = new ArrayList<>();

    /**
     * Returns the backing list itself, so changes made through it change this StatsList.
     */
    public final ArrayList<PlayerStats> entries() {
        return stats;
    }

    public final void add(PlayerStats playerStats) {
        stats.add(playerStats);
    }

    public final void scaleAll(float factor) {
        Iterator<PlayerStats> it = stats.iterator();
        while (it.hasNext()) {
            it.next().scaleBase(factor);
        }
    }

    public final StatsList copy() {
        StatsList statsList = new StatsList();
        Iterator<PlayerStats> it = stats.iterator();
        while (it.hasNext()) {
            statsList.add(it.next().copy());
        }
        return statsList;
    }

    public final void recycleNodes() {
        stats.clear();
    }
}
