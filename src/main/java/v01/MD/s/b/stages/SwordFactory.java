/*
 * Builds a boss variant from an Enemy7Unit setup. Codes 23 and 24 send the base or upgraded setup
 * through Scales.scaleLarge. Code 25 sends the final setup through Scales.scaleHuge, slows it, and
 * adds a four-step looping primary pattern and a three-step secondary pattern, both with tripled
 * levels. Other codes return the unit unchanged.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.enemy.Enemy7Unit;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class SwordFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public SwordFactory() {
		model = new EncryptedInt(5);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final Enemy7Unit enemy = new Enemy7Unit();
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
			// Speed drops to 60 percent of the scaled final value.
			ret.setSpeed(ret.getSpeed()*0.6f);
			ret.scale = 3.0f;
			ret.primaryShots = new MovePattern();
			ret.primaryShots.looping = true;
			ret.primaryShots.addStep(new Wave(0, 8));
			// Steps 1 and 3 repeat wave 1 with a third argument of 0.9, so the loop runs 0, 1, 2,
			// 1.
			ret.primaryShots.addStep(new Wave(1, 8, 0.9f));
			ret.primaryShots.addStep(new Wave(2, 8));
			ret.primaryShots.addStep(new Wave(1, 8, 0.9f));
			for(int i = 0;i < ret.primaryShots.getStepCount(); i++) {
				ret.primaryShots.getStep(i).level *= 3;
			}
			ret.secondaryShots = new MovePattern();
			ret.secondaryShots.addStep(new Wave(3, 6));
			ret.secondaryShots.addStep(new Wave(4, 6));
			ret.secondaryShots.addStep(new Wave(5, 20));
			// Group 18 marks step 1, the Wave(4, 6) step.
			ret.secondaryShots.getStep(1).group = 18;
			for(int i = 0;i < ret.secondaryShots.getStepCount(); i++) {
				// Secondary steps fire with no delay and have their levels tripled.
				ret.secondaryShots.getStep(i).delay = 0.0f;
				ret.secondaryShots.getStep(i).level *= 3;
			}
			ret.renderer = new Collider();
			// With scale at 3.0, the margins are 48, 48, -4 and 60. The third margin is a fixed
			// -4, not a multiple of scale.
			ret.renderer.setMargins(ret.scale*16.0f, ret.scale*16.0f, -4.0f, ret.scale*20.0f);
			break;
		}
		}
		return ret;
	}

}
