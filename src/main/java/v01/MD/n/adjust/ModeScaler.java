/*
 * Multiplies an enemy's maxima in place, with a cut for visible units stacked on top. It then
 * resets current HP, armor and power from those maxima, and afterwards scales gravity and
 * experience by modeScale.
 */
package v01.MD.n.adjust;

import v01.MD.enemy.UnitState;

public final class ModeScaler {

	public static void scaleStats(final UnitState enemyState, final int modeScale) {
		// ステータス
		if (enemyState.getMode() == 13 || enemyState.getMode() == 14) {
			// Stacks with the ×16 below, so modes 13 and 14 reach ×160 HP, or ×48 when the unit is
			// visible.
			enemyState.setMaxHp(enemyState.getMaxHp() * 10);
		}
		enemyState.setMaxHp(enemyState.getMaxHp() * 16);
		enemyState.setMaxArmor(enemyState.getMaxArmor() * 8);
		enemyState.setStamina(enemyState.getStamina() * 18);
		enemyState.setDepthRange(enemyState.getDepthRange() * 2);

		// ボス強化
		if (enemyState.visible) {
			enemyState.setMaxHp(enemyState.getMaxHp() * 0.30f);
			enemyState.setHeight(enemyState.getAvailableHeight() * 3);
			enemyState.setMaxArmor(enemyState.getMaxArmor() * 0.6f);
			enemyState.setStamina(enemyState.getStamina() * 0.6f);
			enemyState.setDepthRange(enemyState.getDepthRange() * 3);
		}

		// 最後に現在HPを再設定
		enemyState.setHp(enemyState.getMaxHp());
		enemyState.setArmor(enemyState.getMaxArmor());
		enemyState.setPower(enemyState.getStamina());

		// Only 420 (×1.2) and 430 (×2.5) change gravity and experience, and the long cast
		// truncates the results. Any other value leaves both as they are.
		switch (modeScale) {
		case 420:
			enemyState.setGravity((long) (enemyState.getGravity() * 1.2f));
			enemyState.setExperience((long) (enemyState.getExperience() * 1.2f));
			break;
		case 430:
			enemyState.setGravity((long) (enemyState.getGravity() * 2.5f));
			enemyState.setExperience((long) (enemyState.getExperience() * 2.5f));
			break;
		}
	}

}
