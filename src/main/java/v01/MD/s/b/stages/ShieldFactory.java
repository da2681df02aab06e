/*
 * Builds a boss variant from a ShooterUnit setup. Codes 23 and 24 apply Scales.scaleLarge to the
 * base or upgraded setup. Code 25 applies Scales.scaleHuge to the final setup and adds a
 * three-step secondary pattern with no delays. Any other code returns the unit as given.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.enemy.ShooterUnit;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class ShieldFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public ShieldFactory() {
		model = new EncryptedInt(1);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final ShooterUnit enemy = new ShooterUnit();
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
			ret.secondaryShots.addStep(new Wave(3, 10));
			ret.secondaryShots.addStep(new Wave(4, 5));
			ret.secondaryShots.addStep(new Wave(5, 18));
			// Group 18 marks step 2, the last and longest wave.
			ret.secondaryShots.getStep(2).group = 18;
			// This loop clears only the delay, so each step keeps its constructed level.
			for(int i = 0;i < ret.secondaryShots.getStepCount(); i++) {
				ret.secondaryShots.getStep(i).delay = 0.0f;
			}
			ret.renderer = new Collider();
			// scale is 3.0 from scaleHuge, which gives margins of 36, 36, 30 and 72.
			ret.renderer.setMargins(ret.scale*12.0f, ret.scale*12.0f, ret.scale*10.0f, ret.scale*24.0f);
			break;
		}
		}
		return ret;
	}

}
