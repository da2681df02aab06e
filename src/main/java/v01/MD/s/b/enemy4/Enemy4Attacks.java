/*
 * Builds enemy4 attack units by loading a table template into the given UnitState and multiplying
 * its stats. Index 11 is the base build. Index 12 reruns 11, stacks more factors and recomputes
 * the hitbox. Indices 15 and 16 reuse 11 and 12, switch to the second image and call the inherited
 * scaleStats. Any other index falls through the switch and returns the unit untouched.
 */
package v01.MD.s.b.enemy4;

import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;
import app.util.EncryptedInt;

public final class Enemy4Attacks extends UnitUpgrade
{		
	/**
	 * Its value picks the EnemyTable.units row whose column 2 serves as the template for
	 * applyFrom.
	 */
	protected EncryptedInt picker = new EncryptedInt(2);
	
	@Override
	public final UnitState createUnit(UnitState unit, int index, Element elem)
	{		
		switch (index)
		{
			case 11:
				unit.applyFrom(1, EnemyTable.units[picker.getValue()][2]);	
				unit.imageId = R.drawable.unit_enemy4_n1;
				unit.setHeight(unit.getAvailableHeight() * 1.2f);
				unit.setMaxHp(unit.getMaxHp() * 3);
				unit.setMaxArmor(unit.getMaxArmor() * 1.2f * 1.2f);
				unit.setStamina(unit.getStamina() * 2 * 1.2f);
				unit.setWidth(unit.getAvailableWidth() * 1.2f);
				unit.setDepthRange(unit.getDepthRange() * 2);
				unit.setExperience(unit.getExperience() * 3);
				unit.setCooldown(unit.getCooldown() * 2);
				unit.setGravity(unit.getGravity() * 2);
				unit.setEffectTime(1.2f);
				break;
			
			case 12:
				// Case 11 has to run first because these factors must follow its applyFrom. Max HP
				// then ends at 3 × 2.5 = 7.5 times the template, provided getMaxHp returns the
				// stored value.
				unit = createUnit(unit, 11, elem);
				unit.setHeight(unit.getAvailableHeight() * 1.2f);
				unit.setMaxHp(unit.getMaxHp() * 2.5);
				unit.setMaxArmor(unit.getMaxArmor() * 1.5);
				unit.setStamina(unit.getStamina() * 1.5);
				unit.setWidth(unit.getAvailableWidth() * 1.5);
				unit.setDepthRange(unit.getDepthRange() * 4);
				unit.setExperience(unit.getExperience() * 3);
				unit.setCooldown(unit.getCooldown() * 3);
				unit.setGravity(unit.getGravity() * 3);
				unit.setEffectTime(1.5f);
				unit.scale = 1.5f;
				EnemyTable.applyHitbox(unit);
				break;
			
			case 15:
				unit = createUnit(unit, 11, elem);
				unit.imageId = R.drawable.unit_enemy4_n2;
				scaleStats(unit);
				break;
				
			case 16:
				unit = createUnit(unit, 12, elem);
				unit.imageId = R.drawable.unit_enemy4_n2;
				scaleStats(unit);
				break;
		}
		
		return unit;
	}
}
