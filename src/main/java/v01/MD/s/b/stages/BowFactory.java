/*
 * Builds a boss variant from a TankUnit setup. Codes 23 and 24 scale the base or upgraded setup
 * with Scales.scaleLarge. Code 25 scales the final setup with Scales.scaleHuge and adds a
 * four-step secondary pattern with fixed target offsets and tripled levels. Any other code returns
 * the unit unchanged.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import app.util.Vector2;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.enemy.TankUnit;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class BowFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public BowFactory() {
		model = new EncryptedInt(2);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final TankUnit enemy = new TankUnit();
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
			ret.secondaryShots = new MovePattern();
			ret.secondaryShots.addStep(new Wave(1, 9));
			ret.secondaryShots.addStep(new Wave(2, 11));
			ret.secondaryShots.addStep(new Wave(4, 4));
			ret.secondaryShots.addStep(new Wave(4, 4));
			// targetB is set by zero-based step index, so steps 1 to 3 get offsets and step 0 is
			// left as constructed.
			ret.secondaryShots.getStep(1).targetB = new Vector2(5.0f, 5.0f);
			ret.secondaryShots.getStep(2).targetB = new Vector2(-8.0f, -13.0f);
			ret.secondaryShots.getStep(3).targetB = new Vector2(-10.0f, -15.0f);
			ret.secondaryShots.getStep(2).group = 18;
			// Every step fires with no delay and has its level tripled, so a level of 2 becomes 6.
			for(int i = 0;i < ret.secondaryShots.getStepCount(); i++) {
				ret.secondaryShots.getStep(i).delay = 0.0f;
				ret.secondaryShots.getStep(i).level *= 3;
			}
			ret.renderer = new Collider();
			// scale is the 3.0 that scaleHuge set, which gives margins of 36, 36, 30 and 72.
			ret.renderer.setMargins(ret.scale*12.0f, ret.scale*12.0f, ret.scale*10.0f, ret.scale*24.0f);
			break;
		}
		}
		return ret;
	}

}
