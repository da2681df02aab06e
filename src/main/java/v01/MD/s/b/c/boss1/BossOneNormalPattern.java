/*
 * Builds enemy unit stats for a given grade, starting from a table row and then scaling it. Grade
 * 11 loads the base values from EnemyTable, and every other handled grade first calls createUnit
 * recursively on the same unit and then adjusts the result: 12 and 15 build on 11, and 16 builds
 * on 15. Any grade not listed returns the unit unchanged.
 */
package v01.MD.s.b.c.boss1;

import v01.MD.R;
import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class BossOneNormalPattern extends UnitUpgrade {
	/**
	 * Row index into EnemyTable.units that grade 11 reads through getValue each time it builds.
	 */
	protected EncryptedInt cycle = new EncryptedInt(6);
	 
	@Override
	public final UnitState createUnit(UnitState unit, int grade, Element element) {
		switch (grade) {
		case 11:
			// Loads base values from column 2 of the cycle row; the multipliers below scale
			// whatever this leaves in the unit, so it must run first.
			unit.applyFrom(1, EnemyTable.units[cycle.getValue()][2]);	
			unit.imageId = R.drawable.unit_enemy_boss1_n1;
			unit.setHeight(unit.getAvailableHeight() * 1.2f);
			unit.setMaxHp(unit.getMaxHp() * 4);
			unit.setMaxArmor(unit.getMaxArmor() * 1.2f * 1.2f);
			unit.setStamina(unit.getStamina() * 2 * 1.2f);
			unit.setWidth(unit.getAvailableWidth() * 1.2f);
			unit.setDepthRange(unit.getDepthRange() * 2);
			unit.setExperience(unit.getExperience() * 4);
			unit.setCooldown(unit.getCooldown() * 4);
			unit.setGravity(unit.getGravity()*4);
			unit.setEffectTime(1.2f);
			break;
		case 12: 
			// Rebuilding grade 11 first makes the multipliers compound: maxHp goes ×4 then ×5, and
			// experience goes ×4 then ×5. Effect time is set rather than scaled, so 2 replaces
			// 1.2.
			unit = createUnit(unit, 11, element);
			unit.setHeight(unit.getAvailableHeight() * 1.2f);
			unit.setMaxHp(unit.getMaxHp() * 5);
			unit.setMaxArmor(unit.getMaxArmor() * 1.5f);
			unit.setStamina(unit.getStamina() * 1.5f);
			unit.setWidth(unit.getAvailableWidth() * 1.5f);
			unit.setDepthRange(unit.getDepthRange() * 6);
			unit.setExperience(unit.getExperience() * 5);
			unit.setCooldown(unit.getCooldown() * 5);
			unit.setGravity(unit.getGravity() * 5);
			unit.setEffectTime(2f);			
			unit.scale = 1.5f;
			// Called after scale and the size setters; the chains for grades 11, 15 and 16 never
			// reach this call.
			EnemyTable.applyHitbox(unit);
			break;
		case 15: 
			unit = createUnit(unit, 11, element);
			unit.imageId = R.drawable.unit_enemy_boss1_n2;
			scaleStats(unit);
			break;
		case 16:
			// Reruns all of grade 15, so the unit gets the grade 11 stats followed by scaleStats
			// twice.
			unit = createUnit(unit, 15, element);
			unit.imageId = R.drawable.unit_enemy_boss1_n2;
			scaleStats(unit);
			break;
		}
		return unit;
	}
}
