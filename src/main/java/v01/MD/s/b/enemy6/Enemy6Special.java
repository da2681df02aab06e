/*
 * Builds enemy6's two special units. Indices 13 and 14 load the same template and share most
 * factors, but differ in image, armor and stamina; both end by recomputing the hitbox. Indices 17
 * and 18 build 13 and 14 and then pass them to the inherited scaleStats. Any other index returns
 * the unit unchanged.
 */
package v01.MD.s.b.enemy6;

import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;
import app.util.EncryptedInt;

public final class Enemy6Special extends UnitUpgrade
{		
	/**
	 * Its value picks the EnemyTable.units row whose column 2 serves as the template for
	 * applyFrom.
	 */
	protected EncryptedInt picker = new EncryptedInt(4);
	
	@Override
	public final UnitState createUnit(UnitState unit, int index, Element elem)
	{		
		switch (index)
		{
			case 13:
				unit.applyFrom(1, EnemyTable.units[picker.getValue()][2]);	
				unit.imageId = R.drawable.unit_enemy6_n1_sp1;
				unit.setHeight(unit.getAvailableHeight() * 8);
				unit.setMaxHp(unit.getMaxHp() * (2 + 8));
				// Armor comes out at 1.2 times the template here, against 2 × 10 = 20 in case 14.
				// Stamina is 2 × 10 = 20 here and 1.2 there, while max HP is 10 times in both.
				unit.setMaxArmor(unit.getMaxArmor() * 1.2f * (1 / 1.0));
				unit.setStamina(unit.getStamina() * 2 * (8 + 2));
				unit.setWidth(unit.getAvailableWidth() * 3);
				unit.setDepthRange(unit.getDepthRange() * 60);
				unit.setExperience(unit.getExperience() * 15);
				unit.setCooldown(unit.getCooldown() * 15);
				unit.setGravity(unit.getGravity() * 15);
				unit.setEffectTime(5f);
				unit.setSpeed(unit.getSpeed() * 0.8f);
				unit.scale = 1.8f;
				EnemyTable.applyHitbox(unit);
				break;
				
			case 14:
				unit.applyFrom(1, EnemyTable.units[picker.getValue()][2]);	
				unit.imageId = R.drawable.unit_enemy6_n1_sp2;
				unit.setHeight(unit.getAvailableHeight() * 8);
				unit.setMaxHp(unit.getMaxHp() * (4 + 6));
				unit.setMaxArmor(unit.getMaxArmor() * 2 * 10);
				unit.setStamina(unit.getStamina() * 1.2f * 1.0);
				unit.setWidth(unit.getAvailableWidth() * 3);
				unit.setDepthRange(unit.getDepthRange() * 60);
				unit.setExperience(unit.getExperience() * 15);
				unit.setCooldown(unit.getCooldown() * 15);
				unit.setGravity(unit.getGravity() * 15);
				unit.setEffectTime(5f);
				unit.setSpeed(unit.getSpeed() * 0.8f);
				unit.scale = 1.8f;
				EnemyTable.applyHitbox(unit);
				break;
			
			case 17:
				unit = createUnit(unit, 13, elem);
				scaleStats(unit);
				break;
				
			case 18:
				unit = createUnit(unit, 14, elem);
				scaleStats(unit);
				break;
		}
		
		return unit;
	}
}
