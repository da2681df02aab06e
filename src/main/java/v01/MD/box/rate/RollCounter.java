/*
 * Gives one more than StageMap's highest tower level, never below 1, as the growth level for
 * rolled rewards.
 */
package v01.MD.box.rate;

import app.stagelabel.StageMap;

public final class RollCounter {
	public static int getRollCount() {
		int level = StageMap.getMaxTowerLevel() + 1;
		if (level <= 0) {
			level = 1;
		}
		return level;
	}
}
