/*
 * Builds a special enemy variant: grade 13 copies a table row, multiplies stats, halves width,
 * sets scale 2.5 and refreshes the hitbox. Grade 17 is grade 13 plus scaleStats; other grades are
 * returned as given.
 */
package v01.MD.s.b.c.enemy5b;

import v01.MD.R;
import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class Enemy5bSpecialPattern extends UnitUpgrade {
	
	/**
	 * Chooses the EnemyTable.units row for grade 13.
	 */
	protected EncryptedInt cycle = new EncryptedInt(8);
	 
	@Override
	public final UnitState createUnit(UnitState unit, int grade, Element element) {
		switch (grade) {
		case 13:
			unit.applyFrom(1, EnemyTable.units[cycle.getValue()][2]);
			unit.imageId = R.drawable.unit_enemy5b_n1_sp1;
			unit.setHeight(unit.getAvailableHeight() * 5);
			unit.setMaxHp(unit.getMaxHp() * 10);
			unit.setMaxArmor(unit.getMaxArmor() * 1.2f * 1);
			unit.setStamina(unit.getStamina() * 2 * 3);
			// Factor 0.5 halves the width, for example 40 becomes 20.
			unit.setWidth(unit.getAvailableWidth() * 0.5f);
			unit.setDepthRange(unit.getDepthRange() * 8);
			unit.setExperience(unit.getExperience() *5);
			unit.setCooldown(unit.getCooldown() * 5	);	
			unit.setGravity(unit.getGravity()*5);
			unit.setEffectTime(1.5f);
			unit.setSpeed(unit.getSpeed() * 0.8f);
			unit.scale = 2.5f;
			// Comes after scale and size so they are final by this point.
			EnemyTable.applyHitbox(unit);
			break;
		case 17:
			// Case 13 mutates and returns its argument, so discarding the result still leaves unit
			// fully built before scaleStats.
			createUnit(unit, 13, element);
			scaleStats(unit);
			break;
		}
		return unit;
	}
}
