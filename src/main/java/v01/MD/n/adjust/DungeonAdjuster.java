/*
 * Strengthens one enemy's UnitState in place, but only on map numbers 10 through 19. Base stats
 * are multiplied first and an image is picked from getState(). Visible units and states 0 and 9
 * then get further multipliers stacked on the earlier ones. Current HP, armor and power are copied
 * from the final maxima last, so any new multiplier must go before that step.
 */
package v01.MD.n.adjust;

import v01.MD.R;
import app.map.MapBattle;
import v01.MD.enemy.UnitState;
import v01.MD.util.DebugLog;
import app.util.MersenneTwister;

public final class DungeonAdjuster {

	/**
	 * Shared by every call and given a fixed seed, so the sequence of random scales repeats across
	 * runs when units are adjusted in the same order.
	 */
	private static final MersenneTwister random = new MersenneTwister(10000);

	public static void adjustDungeon(final UnitState enemyState) {

		// Only 10..19 pass: mapNo 9 and 20 return at once, while 10 and 19 continue.
		if (MapBattle.mapNo <= 9 || 19 < MapBattle.mapNo) {
			return;
		}

		DebugLog.log("Adjust DDDDDDDDungeon 41～50");

		// 迷宮全体強化
		{
			enemyState.setMaxHp(enemyState.getMaxHp() * 2);
			enemyState.setMaxArmor(enemyState.getMaxArmor() * 1.5);
			enemyState.setStamina(enemyState.getStamina() * 3);
			enemyState.setDepthRange(enemyState.getDepthRange() * 1);
			enemyState.setExperience(enemyState.getExperience() * 5);
			enemyState.setCooldown(enemyState.getCooldown() * 5);
			enemyState.setGravity(enemyState.getGravity() * 5);

			// 迷宮用の画像
			int unitid = R.drawable.unit_enemy2_d2;

			// States 0 to 10 choose an image, and states 7 and 10 share one image. Any other state
			// keeps the default chosen above.
			switch (enemyState.getState()) {
			case 0:
				unitid = R.drawable.unit_enemy2_d2;
				break;
			case 1:
				unitid = R.drawable.unit_enemy3_d2;
				break;
			case 2:
				unitid = R.drawable.unit_enemy4_d2;
				break;
			case 3:
				unitid = R.drawable.unit_enemy5_d2;
				break;
			case 4:
				unitid = R.drawable.unit_enemy6_d2;
				break;
			case 5:
				unitid = R.drawable.unit_enemy7_d2;
				break;
			case 6:
				unitid = R.drawable.unit_enemy_boss1_d2;
				break;
			case 7:
				unitid = R.drawable.unit_enemy_boss2_d2;
				break;
			case 8:
				unitid = R.drawable.unit_enemy5b_d2;
				break;
			case 9:
				unitid = R.drawable.unit_enemy_middleboss1_d2;
				break;
			case 10:
				unitid = R.drawable.unit_enemy_boss2_d2;
				break;
			}
			enemyState.imageId = unitid;

			// ボス能力強化
			if (enemyState.visible) {
				// These stack on the ×5 above, so experience ends at ×10: 3 becomes 15, then 30.
				enemyState.setExperience(enemyState.getExperience() * 2);
				enemyState.setCooldown(enemyState.getCooldown() * 2);
				enemyState.setGravity(enemyState.getGravity() * 2);
				DebugLog.log("Adjust dungeon. this is boss.");
			}

			// ゴブリン強化
			if (enemyState.getState() == 0) {
				// Applied after the shared step, so HP totals ×6, armor ×3 and stamina ×6.
				enemyState.setMaxHp(enemyState.getMaxHp() * 3);
				enemyState.setSpeed(0.6f);
				enemyState.setMaxArmor(enemyState.getMaxArmor() * 2);
				enemyState.setStamina(enemyState.getStamina() * 2);
				enemyState.setDepthRange(enemyState.getDepthRange() * 4);

				// Gives a scale in [0.9, 1.2). Mode 9 replaces it with [1.8, 2.2) and a visible
				// unit with a fixed 3.6. The first draw is always taken, so each state-0 unit
				// advances the shared generator once or twice.
				enemyState.scale = 0.9f + (float) random.nextDouble() * 0.3f;
				if (enemyState.getMode() == 9) {
					enemyState.scale = 1.8f + (float) random.nextDouble() * 0.4f;
				}
				if (enemyState.visible) {
					enemyState.scale = 3.6f;
				}
				DebugLog.log("Dungeon2 goblin reinforce  type=" + enemyState.getState());
			}

			//
			// 櫓タンク強化
			//
			if (enemyState.getState() == 9) {
				enemyState.setMaxHp(enemyState.getMaxHp() * 1.5);
				enemyState.setHeight(enemyState.getAvailableHeight() * 2.0);
				enemyState.setSpeed(0.6f);
				enemyState.setDepthRange(enemyState.getDepthRange() * 1.5);
				// The int cast truncates: experience 7 becomes 35 after the ×5, then 52 here
				// rather than 52.5.
				enemyState.setExperience(((int) (enemyState.getExperience() * 1.5f)));
				enemyState.setCooldown(((int) (enemyState.getCooldown() * 1.5f)));
				enemyState.setGravity(enemyState.getGravity() * 1.5);
				DebugLog.log("Dungeon2 towertank reinforce  type=" + enemyState.getState());
			}

			//
			// 最後に現在HP、攻撃力、装甲を再設定
			//
			enemyState.setHp(enemyState.getMaxHp());
			enemyState.setArmor(enemyState.getMaxArmor());
			enemyState.setPower(enemyState.getStamina());
			DebugLog.log("HP--------------------------------------------------" + enemyState.getMaxHp());

		}

	}

}
