/*
 * Sums the history sizes of all its progress records into a total, scaling records whose counter C
 * is 3 by a unit multiplier. getTotal reflects changes only after recalculate runs again.
 */
package app.stagelabel;

import java.util.ArrayList;
import java.util.List;

import v01.MD.enemy.UnitFactory;

public final class StageTotals {
    /**
     * Static, so every instance shares this scratch value.
     */
    static int tempCount = 0;
	public List<StageProgress2> progresses;

	public StageTotals() {
		progresses = new ArrayList<>();
	}

	public final void recalculate() {
		total = 0;
        for (StageProgress2 stage : progresses) {
            tempCount = stage.history.size();
            if (stage.getCounterC() == 3) {
                // Example: a history of size 4 with a multiplier of 2 adds 4 + 4 * 2 = 12 to the
                // total.
                tempCount += tempCount * UnitFactory.createUnit(stage.getCounterC(), stage.getCounterF(), stage.getStageType()).getMultiplier();
            }
            total += tempCount;
		}
	}

	public final int getTotal() {
		return total;
	}

	private int total;
}
