/*
 * Builds enemy7's special unit. Index 13 loads the table template, multiplies max HP, experience,
 * cooldown and gravity by 12, halves depth range, multiplies speed by 1.8 and sets scale 0.8.
 * Index 17 builds 13 and runs the inherited scaleStats. Other indices leave the unit unchanged.
 */
package v01.MD.s.b.enemy7;

import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;
import app.util.EncryptedInt;

public final class Enemy7Special extends UnitUpgrade
{		
	protected EncryptedInt picker = new EncryptedInt(5);
	
	@Override
	public final UnitState createUnit(UnitState unit, int index, Element elem)
	{		
		switch (index)
		{
			case 13:
				unit.applyFrom(1, EnemyTable.units[picker.getValue()][2]);	
				unit.imageId = R.drawable.unit_enemy7_n1_sp1;
				unit.setHeight(unit.getAvailableHeight() * 5);
				unit.setMaxHp(unit.getMaxHp() * 12);
				// Both (1 / 1.0) factors reduce to 1, which leaves armor at 1.2 and stamina at 2
				// times the template.
				unit.setMaxArmor(unit.getMaxArmor() * 1.2f * (1 / 1.0));
				unit.setStamina(unit.getStamina() * 2 * (1 / 1.0));
				unit.setWidth(unit.getAvailableWidth() * 1.5);
				unit.setDepthRange(unit.getDepthRange() * 0.5);
				unit.setExperience(unit.getExperience() * 12);
				unit.setCooldown(unit.getCooldown() * 12);
				unit.setGravity(unit.getGravity() * 12);
				unit.setEffectTime(3f);
				unit.setSpeed(unit.getSpeed() * 1.8f);
				unit.scale = 0.8f;
				break;
			
			case 17:
				unit = createUnit(unit, 13, elem);
				scaleStats(unit);
				break;
		}
		
		return unit;
	}
}
