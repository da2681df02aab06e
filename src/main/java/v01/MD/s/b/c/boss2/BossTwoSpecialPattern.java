/*
 * Creates a special enemy variant: grade 13 copies a table row, scales most stats sharply, sets
 * scale 1.2 and refreshes the hitbox. Grade 17 repeats grade 13 and adds scaleStats.
 */
package v01.MD.s.b.c.boss2;

import v01.MD.R;
import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class BossTwoSpecialPattern extends UnitUpgrade {
	
	/**
	 * Selects the EnemyTable.units row that grade 13 copies.
	 */
	protected EncryptedInt cycle = new EncryptedInt(7);
	 
	@Override
	public final UnitState createUnit(UnitState unit, int grade, Element element) {
		switch (grade) {
		case 13:
			unit.applyFrom(1, EnemyTable.units[cycle.getValue()][2]);
			unit.imageId = R.drawable.unit_enemy_boss2_n1_sp1;
			unit.setHeight(unit.getAvailableHeight() * 5);
			unit.setMaxHp(unit.getMaxHp() * 20);
			// 1.2 × 5 gives ×6 armor, and the next line gives ×10 stamina.
			unit.setMaxArmor(unit.getMaxArmor() * 1.2f * 5);
			unit.setStamina(unit.getStamina() * 2 * 5);
			unit.setWidth(unit.getAvailableWidth() * 3);
			unit.setDepthRange(unit.getDepthRange() * 50);
			unit.setExperience(unit.getExperience() * 20);
			unit.setCooldown(unit.getCooldown() * 20);	
			unit.setGravity(unit.getGravity() * 20);
			unit.setEffectTime(5f);
			unit.setSpeed(unit.getSpeed() * 1f);
			unit.scale = 1.2f;
			// Placed after scale and size are set.
			EnemyTable.applyHitbox(unit);
			break;
		case 17:
			// Case 13 returns the same object, so the dropped return value changes nothing;
			// scaleStats then runs once.
			createUnit(unit, 13, element);
			scaleStats(unit);
			break;
		}
		return unit;
	}
}
