/*
 * Holds five public counters. reset zeroes all of them, and DropManager.setupStage calls it on
 * each of its five trackers.
 */
package v01.MD.ad.drop;

public final class StatsSlot {
    public int critCount;
    public int dropCount;
    public int hitCount;
    public int missCount;
    public int rerollCount;

    public final void reset() {
        hitCount = 0;
        missCount = 0;
        critCount = 0;
        dropCount = 0;
        rerollCount = 0;
    }
}
