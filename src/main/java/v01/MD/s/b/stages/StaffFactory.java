/*
 * Builds a boss variant from a BossTwoUnit setup. Codes 23 and 24 apply Scales.scaleLarge to the
 * base or upgraded setup. Code 25 applies Scales.scaleHuge to the final setup, speeds the unit up,
 * and gives it an eight-step looping primary pattern with tripled levels and a five-step secondary
 * pattern with target offsets. Codes other than these three return the unit as given.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import app.util.Vector2;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.enemy.BossTwoUnit;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class StaffFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public StaffFactory() {
		model = new EncryptedInt(7);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final BossTwoUnit enemy = new BossTwoUnit();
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
			// Speed rises to 1.2 times the scaled final value.
			ret.setSpeed(ret.getSpeed()*1.2f);
			ret.scale = 3.0f;
			ret.primaryShots = new MovePattern();
			ret.primaryShots.looping = true;
			// The loop runs in two halves of four steps. Each half has a 28-length wave with a
			// third argument of 0.0, then a 16-length wave with 1.0, then two 5-length waves.
			ret.primaryShots.addStep(new Wave(0, 28, 0.0f));
			ret.primaryShots.addStep(new Wave(2, 16, 1.0f));
			ret.primaryShots.addStep(new Wave(3, 5, 0));
			ret.primaryShots.addStep(new Wave(4, 5, 0));
			ret.primaryShots.addStep(new Wave(3, 28, 0.0f));
			ret.primaryShots.addStep(new Wave(5, 16, 1.0f));
			ret.primaryShots.addStep(new Wave(0, 5, 0));
			ret.primaryShots.addStep(new Wave(1, 5, 0));
			// Group 8 marks step 2 and step 6, the first short wave in each half.
			ret.primaryShots.getStep(2).group = 8;
			ret.primaryShots.getStep(6).group = 8;
			for(int i = 0;i < ret.primaryShots.getStepCount(); i++) {
				// Each primary level is tripled, so a level of 2 becomes 6.
				ret.primaryShots.getStep(i).level *= 3;
			}
			ret.secondaryShots = new MovePattern();
			ret.secondaryShots.addStep(new Wave(6, 8));
			ret.secondaryShots.addStep(new Wave(7, 12));
			ret.secondaryShots.addStep(new Wave(8, 8));
			ret.secondaryShots.addStep(new Wave(9, 8));
			ret.secondaryShots.addStep(new Wave(8, 18));
			// Offsets are set by zero-based index on steps 2 to 4, and steps 2 and 4 share (-9, 0)
			// around step 3's (-10, 0).
			ret.secondaryShots.getStep(2).targetB = new Vector2(-9.0f, 0.0f);
			ret.secondaryShots.getStep(3).targetB = new Vector2(-10.0f, 0.0f);
			ret.secondaryShots.getStep(4).targetB = new Vector2(-9.0f, 0.0f);
			// Group 18 also marks step 2, the first Wave(8, 8) step.
			ret.secondaryShots.getStep(2).group = 18;
			for(int i = 0;i < ret.secondaryShots.getStepCount(); i++) {
				ret.secondaryShots.getStep(i).delay = 0.0f;
			}
			ret.renderer = new Collider();
			// The margins are fixed values and are not derived from scale.
			ret.renderer.setMargins(104, 52, 78, 52);
			break;
		}
		}
		return ret;
	}

}
