/*
 * Builds a boss variant from a MiddleBossUnit setup and passes every modelled case through
 * Scales.scaleSmall after the larger scaling, which shrinks the result. Code 25 also slows the
 * unit, adds a four-step secondary pattern and fixes square margins. Codes other than 23, 24 and
 * 25 return the unit as given.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.enemy.MiddleBossUnit;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class DaggerFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public DaggerFactory() {
		model = new EncryptedInt(9);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final MiddleBossUnit enemy = new MiddleBossUnit();
		UnitState ret = unit;
		switch(model) {
		case 23: {
			// The calls nest, so the max HP multipliers compound to 5 × 0.75 = 3.75 and the depth
			// range multipliers to 1.8 × 0.6 = 1.08.
			ret = Scales.scaleSmall(Scales.scaleLarge(enemy.setupBase(unit)));
			break;
		}
		case 24: {
			ret = Scales.scaleSmall(Scales.scaleLarge(enemy.setupUpgraded(unit)));
			break;
		}
		case 25: {
			ret = enemy.setupFinal(unit);
			ret.visible = true;
			// Here max HP compounds to 7.5 × 0.75 = 5.625 and depth range to 22 × 0.6 = 13.2, and
			// speed then drops to 80 percent.
			ret = Scales.scaleSmall(Scales.scaleHuge(ret));
			ret.setSpeed(ret.getSpeed()*0.8f);
			ret.scale = 3.0f;
			ret.secondaryShots = new MovePattern();
			ret.secondaryShots.addStep(new Wave(3, 9));
			ret.secondaryShots.addStep(new Wave(4, 3));
			ret.secondaryShots.addStep(new Wave(5, 3));
			ret.secondaryShots.addStep(new Wave(4, 18));
			ret.secondaryShots.getStep(2).group = 18;
			// This loop clears only the delay, so each step keeps the level it was constructed
			// with.
			for(int i = 0;i < ret.secondaryShots.getStepCount(); i++) {
				ret.secondaryShots.getStep(i).delay = 0.0f;
			}
			ret.renderer = new Collider();
			// The margins are a fixed 80 on every side and are not derived from scale.
			ret.renderer.setMargins(80.0f, 80.0f, 80.0f, 80.0f);
			break;
		}
		}
		return ret;
	}

}
