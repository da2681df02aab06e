/*
 * Builds enemy5's special unit. Index 13 loads the table template, scales its stats, recomputes
 * the hitbox, then turns on the shield and sets a score of 10. Index 17 builds 13 and runs the
 * inherited scaleStats on it. Any other index returns the unit as passed.
 */
package v01.MD.s.b.enemy5;

import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;
import app.util.EncryptedInt;

public final class Enemy5Special extends UnitUpgrade
{		
	protected EncryptedInt picker = new EncryptedInt(3);
	
	@Override
	public final UnitState createUnit(UnitState unit, int index, Element elem)
	{		
		switch (index)
		{
			case 13:
				unit.applyFrom(1, EnemyTable.units[picker.getValue()][2]);	
				unit.imageId = R.drawable.unit_enemy5_n1_sp1;
				unit.setHeight(unit.getAvailableHeight() * 1);
				unit.setMaxHp(unit.getMaxHp() * (2 + 4));
				// 1.2 × 0.5 leaves 0.6 of the template armor. Stamina below comes out at 2 × 0.5 =
				// 1, which leaves it unchanged.
				unit.setMaxArmor(unit.getMaxArmor() * 1.2f * (1 / 2.0));
				unit.setStamina(unit.getStamina() * 2 * (1 / 2.0));
				unit.setWidth(unit.getAvailableWidth() * 0.0);
				unit.setDepthRange(unit.getDepthRange() * (4 + 4));
				unit.setExperience(unit.getExperience() * (2 + 6));
				unit.setCooldown(unit.getCooldown() * (4 + 4));
				unit.setGravity(unit.getGravity() * (4 + 4));
				unit.setEffectTime(1.5f);
				unit.setSpeed(unit.getSpeed() * 0.8f);
				unit.scale = 2.5f;
				EnemyTable.applyHitbox(unit);
				unit.activateShield();
				unit.setScore(10);
				break;
			
			case 17:
				unit = createUnit(unit, 13, elem);
				scaleStats(unit);
				break;
		}
		
		return unit;
	}
}
