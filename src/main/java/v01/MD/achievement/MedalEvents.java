/*
 * Turns game events into gauge updates. Each report method writes to an AchievementData gauge
 * chosen by a fixed index, then runs updateProgress on the achievement at that same index, so a
 * grade can clear at once. The four helpers write differently: markDone adds 1, setProgress adds
 * the value, raiseProgress keeps the maximum and addProgress overwrites.
 */
package v01.MD.achievement;

import v01.MD.battle.GameFlags;
import app.core.GameTypes;
import v01.MD.enemy.UnitState;
import v01.MD.util.DebugLog;

public final class MedalEvents {
	/**
	 * Each rarity adds 1 to its own counter; any other rarity changes nothing.
	 */
	public static void unlockForDifficulty(final GameTypes.Rarity rarity) {
		if (rarity == GameTypes.Rarity.NORMAL) {
			markDone(23);
		}
		if (rarity == GameTypes.Rarity.RARE) {
			markDone(24);
		}
		if (rarity == GameTypes.Rarity.LEGENDARY) {
			markDone(13);
		}
		if (rarity == GameTypes.Rarity.ULTIMATE) {
			markDone(14);
		}
		if (rarity == GameTypes.Rarity.GOD) {
			markDone(25);
		}
	}
	
	public static void onBattleResult(final UnitState result) {
		markDone(0);
		// A result in state 7 also counts toward achievement 2.
		if (result.getState() == 7) {
			markDone(2);
		}
	}
	
	public static void reportLevel(final int level) {
		raiseProgress(11, level);
	}
	
	public static void reportCount(final int count) {
		raiseProgress(12, count);
	}
	
	public static void reportTotal(final long total) {
		setProgress(10, total);
	}
	
	public static void reportCombo(final int combo) {
		raiseProgress(9, combo);
	}
	
	public static void reportMapClear(final int clearMapNo, final int diffIdx) {
		DebugLog.log("clearMapNo = " + clearMapNo);
		// Gauges store the 1-based stage number; for example, clearMapNo 0 records stage 1.
		final int stageNo = clearMapNo + 1;
		markDone(1);
		// Difficulties 0 and 1 overwrite their gauges with the latest stage, even a lower one.
		// Difficulty 2 only raises gauges 20 and 21.
		if (diffIdx == 0) {
			addProgress(15, stageNo);
		}
		else if (diffIdx == 1) {
			addProgress(16, stageNo);
		}
		else if (diffIdx == 2) {
			raiseProgress(20, stageNo);
			raiseProgress(21, stageNo);
			// Clearing stage 250 on difficulty 2 sets hidden flags from the current GameFlags;
			// FlagCondition reads them by grade index.
			if (stageNo == 250) {
				if (GameFlags.isPaused) {
					AchievementData.hiddenFlags[0] = true;
				}
				if (GameFlags.isTutorial) {
					AchievementData.hiddenFlags[1] = true;
				}
				if (GameFlags.isMuted) {
					AchievementData.hiddenFlags[2] = true;
				}
			}
		}
		// These checks run for every difficulty, after the difficulty branch.
		if (GameFlags.isPaused) {
			addProgress(17, stageNo);
		}
		if (GameFlags.isTutorial) {
			addProgress(18, stageNo);
		}
		if (GameFlags.isMuted) {
			addProgress(19, stageNo);
		}
	}
	
	public static void reportDistance(final int distance) {
		raiseProgress(3, distance);
		// Distance raises a best value in gauge 3 and also adds to a running total in gauge 4.
		setProgress(4, (float)distance);
	}
	
	public static void reportScore(final int score) {
		setProgress(5, (float)score);
	}
	
	public static void reportHits(final int hits) {
		setProgress(8, (float)hits);
	}
	
	public static void reportDamage(final int damage) {
		setProgress(7, (float)damage);
	}
	
	public static void reportCoins(final int coins) {
		setProgress(6, (float)coins);
	}
	
	private static void markDone(final int index) {
		AchievementData.gauges[index].addValue(1.0f);
		AchievementData.achievements.get(index).updateProgress();
	}
	
	// adds the value to the gauge
	private static void setProgress(final int index, final float value) {
		AchievementData.gauges[index].addValue(value);
		AchievementData.achievements.get(index).updateProgress();
	}
	
	/**
	 * Only a higher value is written and rechecked. For example, a gauge at 15 given 12 stays
	 * unchanged and updateProgress is not called.
	 */
	private static void raiseProgress(final int index, final float value) {
		if (AchievementData.gauges[index].getValue() < value) {
			AchievementData.gauges[index].setValue(value);
			AchievementData.achievements.get(index).updateProgress();
		}
	}
	
	// overwrites the gauge value
	private static void addProgress(final int index, final float value) {
		AchievementData.gauges[index].setValue(value);
		AchievementData.achievements.get(index).updateProgress();
	}
}
