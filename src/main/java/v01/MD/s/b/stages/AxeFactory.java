/*
 * Builds a boss variant from a SniperUnit setup for the codes 23, 24 and 25, and returns the unit
 * as given for any other code. Codes 23 and 24 send the base or upgraded setup through
 * Scales.scaleLarge. Code 25 sends the final setup through Scales.scaleHuge, then raises its speed
 * and gives it a four-step secondary shot pattern.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.enemy.SniperUnit;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class AxeFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public AxeFactory() {
		model = new EncryptedInt(3);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final SniperUnit enemy = new SniperUnit();
		UnitState ret = unit;
		// The switch reads the int parameter, which shadows the model field.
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
			ret.setSpeed(ret.getSpeed()*1.2f);
			ret.scale = 3.0f;
			ret.secondaryShots = new MovePattern();
			ret.secondaryShots.addStep(new Wave(4, 11));
			ret.secondaryShots.addStep(new Wave(5, 9));
			ret.secondaryShots.addStep(new Wave(6, 11));
			ret.secondaryShots.addStep(new Wave(0, 7));
			// Steps are indexed from zero in the order they were added, so group 18 lands on the
			// third wave; reordering the addStep calls moves it.
			ret.secondaryShots.getStep(2).group = 18;
			for(int i = 0;i < ret.secondaryShots.getStepCount(); i++) {
				ret.secondaryShots.getStep(i).delay = 0.0f;
				ret.secondaryShots.getStep(i).level *= 3;
			}
			ret.renderer = new Collider();
			// With scale at 3.0, the margins come out to 36, 36, 30 and 72.
			ret.renderer.setMargins(ret.scale*12.0f, ret.scale*12.0f, ret.scale*10.0f, ret.scale*24.0f);
			break;
		}
		}
		return ret;
	}

}
