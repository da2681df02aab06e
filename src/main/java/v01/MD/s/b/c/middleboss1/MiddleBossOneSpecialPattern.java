/*
 * Makes a special enemy variant: grade 13 copies a table row, scales it, sets scale 1.8 and
 * refreshes the hitbox. Grade 17 is grade 13 followed by scaleStats; other grades pass through
 * unchanged.
 */
package v01.MD.s.b.c.middleboss1;

import v01.MD.R;
import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class MiddleBossOneSpecialPattern extends UnitUpgrade {
	
	/**
	 * Selects the row that grade 13 copies from EnemyTable.units.
	 */
	protected EncryptedInt cycle = new EncryptedInt(9);
	 
	@Override
	public final UnitState createUnit(UnitState unit, int grade, Element element) {
		switch (grade) {
		case 13:
			unit.applyFrom(1, EnemyTable.units[cycle.getValue()][2]);
			unit.imageId = R.drawable.unit_enemy_middleboss1_n1_sp1;
			unit.setHeight(unit.getAvailableHeight() * 5);
			unit.setMaxHp(unit.getMaxHp() * 15);
			unit.setMaxArmor(unit.getMaxArmor() * 1.2f * 1);
			// The trailing ×1 leaves stamina at a plain ×2.
			unit.setStamina(unit.getStamina() * 2 * 1);
			unit.setWidth(unit.getAvailableWidth() * 3);
			unit.setDepthRange(unit.getDepthRange() * 20);
			unit.setExperience(unit.getExperience() * 20);
			unit.setCooldown(unit.getCooldown() * 20);	
			unit.setGravity(unit.getGravity() * 20);
			unit.setEffectTime(5f);
			unit.scale = 1.8f;
			// Runs once scale and size are set.
			EnemyTable.applyHitbox(unit);
			break;
		case 17:
			// Case 13 returns the same unit it changed, so the unused result loses nothing.
			createUnit(unit, 13, element);
			scaleStats(unit);
			break;
		}
		return unit;
	}
}
