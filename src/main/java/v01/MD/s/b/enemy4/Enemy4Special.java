/*
 * Builds enemy4's special unit. Index 13 loads the table template, applies large stat factors,
 * slows the unit to 0.8 speed, sets scale 1.8 and recomputes the hitbox. Index 17 builds 13 and
 * passes it to the inherited scaleStats. Other indices return the unit unchanged.
 */
package v01.MD.s.b.enemy4;

import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;
import app.util.EncryptedInt;

public final class Enemy4Special extends UnitUpgrade
{		
	protected EncryptedInt picker = new EncryptedInt(2);
	
	@Override
	public final UnitState createUnit(UnitState unit, int index, Element elem)
	{		
		switch (index)
		{
			case 13:
				unit.applyFrom(1, EnemyTable.units[picker.getValue()][2]);	
				unit.imageId = R.drawable.unit_enemy4_n1_sp1;
				unit.setHeight(unit.getAvailableHeight() * 5);
				unit.setMaxHp(unit.getMaxHp() * 15);
				// 1.2 × (5 + 1) gives 7.2 times the template armor, and stamina below gets 2 × 6 =
				// 12.
				unit.setMaxArmor(unit.getMaxArmor() * 1.2f * (5 + 1));
				unit.setStamina(unit.getStamina() * 2 * (5 + 1));
				unit.setWidth(unit.getAvailableWidth() * 3);
				unit.setDepthRange(unit.getDepthRange() * 50);
				unit.setExperience(unit.getExperience() * (5 + 15));
				unit.setCooldown(unit.getCooldown() * (5 + 15));
				unit.setGravity(unit.getGravity() * (5 + 15));
				unit.setEffectTime(5f);
				unit.setSpeed(unit.getSpeed() * 0.8f);
				unit.scale = 1.8f;
				EnemyTable.applyHitbox(unit);
				break;
			
			case 17:
				unit = createUnit(unit, 13, elem);
				scaleStats(unit);
				break;
		}
		
		return unit;
	}
}
