/*
 * Builds a boss variant from an Enemy5bUnit setup. Codes 23 and 24 apply Scales.scaleLarge to the
 * base or upgraded setup. Code 25 applies Scales.scaleHuge to the final setup and takes its hitbox
 * from EnemyTable. Other codes return the unit unchanged.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.Enemy5bUnit;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class CrossbowFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public CrossbowFactory() {
		model = new EncryptedInt(8);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final Enemy5bUnit enemy = new Enemy5bUnit();
		UnitState ret = unit;
		switch(model) {
		case 23: {
			ret = Scales.scaleLarge(enemy.setupBase(unit));
			break;
		}
		case 24: {
			ret = Scales.scaleLarge(enemy.setupUpgraded(unit));
			break;
		}
		case 25: {
			ret = enemy.setupFinal(unit);
			ret.visible = true;
			ret = Scales.scaleHuge(ret);
			ret.scale = 3.0f;
			// The hitbox comes from EnemyTable rather than from a Collider built here, and it is
			// applied once scale has been set to 3.0.
			EnemyTable.applyHitbox(ret);
			break;
		}
		}
		return ret;
	}

}
