/*
 * Builds enemy7 attack units from a table template held in the given UnitState. Index 11 loads the
 * template and doubles most stats. Index 12 reruns 11, stacks more factors, sets scale 1.5 and
 * recomputes the hitbox. Index 15 reruns 11 with the second image and the inherited scaleStats.
 * Other indices return the unit untouched.
 */
package v01.MD.s.b.enemy7;

import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;
import app.util.EncryptedInt;

public final class Enemy7Attacks extends UnitUpgrade
{		
	/**
	 * Its value picks the EnemyTable.units row whose column 2 serves as the template for
	 * applyFrom.
	 */
	protected EncryptedInt picker = new EncryptedInt(5);
	
	@Override
	public final UnitState createUnit(UnitState unit, int index, Element elem)
	{		
		switch (index)
		{
			case 11:
				unit.applyFrom(1, EnemyTable.units[picker.getValue()][2]);	
				unit.imageId = R.drawable.unit_enemy7_n1;
				unit.setHeight(unit.getAvailableHeight() * 1.2f);
				unit.setMaxHp(unit.getMaxHp() * 2);
				unit.setMaxArmor(unit.getMaxArmor() * 1.2f);
				unit.setStamina(unit.getStamina() * 2);
				unit.setWidth(unit.getAvailableWidth() * 1.2f);
				unit.setDepthRange(unit.getDepthRange() * 2);
				unit.setExperience(unit.getExperience() * 2);
				unit.setCooldown(unit.getCooldown() * 2);
				unit.setGravity(unit.getGravity() * 2);
				unit.setEffectTime(1.2f);
				break;
			
			case 12:
				unit = createUnit(unit, 11, elem);
				unit.setHeight(unit.getAvailableHeight() * 1.2f);
				unit.setMaxHp(unit.getMaxHp() * 3);
				unit.setMaxArmor(unit.getMaxArmor() * 1.5);
				unit.setStamina(unit.getStamina() * 1.5);
				unit.setWidth(unit.getAvailableWidth() * 1.5);
				unit.setDepthRange(unit.getDepthRange() * 3);
				unit.setExperience(unit.getExperience() * 3);
				unit.setCooldown(unit.getCooldown() * 3);
				unit.setGravity(unit.getGravity() * 3);
				unit.setEffectTime(1.2f);
				unit.scale = 1.5f;
				EnemyTable.applyHitbox(unit);
				break;
			
			case 15:
				unit = createUnit(unit, 11, elem);
				unit.imageId = R.drawable.unit_enemy7_n2;
				scaleStats(unit);
				break;
				
			case 16:
				// This chains through case 15, so the unit carries only case 11's factors and goes
				// through scaleStats twice, once there and once here.
				unit = createUnit(unit, 15, elem);
				unit.imageId = R.drawable.unit_enemy7_n2;
				scaleStats(unit);
				break;
		}
		
		return unit;
	}
}
