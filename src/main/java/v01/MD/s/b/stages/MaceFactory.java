/*
 * Builds a boss variant from a BossOneUnit setup. Codes 23 and 24 scale the base or upgraded setup
 * with Scales.scaleLarge. Code 25 scales the final setup with Scales.scaleHuge, speeds the unit
 * up, and gives it an eight-step looping primary pattern and a five-step secondary pattern, both
 * with tripled levels. Other codes return the unit untouched.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import app.util.Vector2;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.enemy.BossOneUnit;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class MaceFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public MaceFactory() {
		model = new EncryptedInt(6);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final BossOneUnit enemy = new BossOneUnit();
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
			// Speed rises to 1.2 times the scaled final setup value.
			ret.setSpeed(ret.getSpeed()*1.2f);
			ret.scale = 3.0f;
			ret.primaryShots = new MovePattern();
			ret.primaryShots.looping = true;
			// The eight steps form two halves: waves 0, 1, 2, 1 and then 0, 3, 4, 3. Each half
			// opens with a Wave(0, 17) whose third argument is 1.0, and every other step uses 0.0.
			ret.primaryShots.addStep(new Wave(0, 17, 1.0f));
			ret.primaryShots.addStep(new Wave(1, 7, 0.0f));
			ret.primaryShots.addStep(new Wave(2, 7, 0.0f));
			ret.primaryShots.addStep(new Wave(1, 17, 0.0f));
			ret.primaryShots.addStep(new Wave(0, 17, 1.0f));
			ret.primaryShots.addStep(new Wave(3, 7, 0.0f));
			ret.primaryShots.addStep(new Wave(4, 7, 0.0f));
			ret.primaryShots.addStep(new Wave(3, 17, 0.0f));
			// Every step except the two Wave(0, 17) openers, steps 0 and 4, gets the same (0, -3)
			// offset.
			ret.primaryShots.getStep(1).targetB = new Vector2(0, -3f);
			ret.primaryShots.getStep(2).targetB = new Vector2(0, -3f);
			ret.primaryShots.getStep(3).targetB = new Vector2(0, -3f);
			ret.primaryShots.getStep(5).targetB = new Vector2(0, -3f);
			ret.primaryShots.getStep(6).targetB = new Vector2(0, -3f);
			ret.primaryShots.getStep(7).targetB = new Vector2(0, -3f);
			// Group 8 goes on step 2 and step 6, the third step of each half.
			ret.primaryShots.getStep(2).group = 8;
			ret.primaryShots.getStep(6).group = 8;
			for(int i = 0;i < ret.primaryShots.getStepCount(); i++) {
				// Each primary step has its level tripled, so a level of 1 becomes 3.
				ret.primaryShots.getStep(i).level *= 3;
			}
			ret.secondaryShots = new MovePattern();
			ret.secondaryShots.addStep(new Wave(5, 14));
			ret.secondaryShots.addStep(new Wave(6, 8));
			ret.secondaryShots.addStep(new Wave(7, 8));
			ret.secondaryShots.addStep(new Wave(6, 22));
			ret.secondaryShots.addStep(new Wave(0, 8));
			// Group 18 marks step 1, the Wave(6, 8) step.
			ret.secondaryShots.getStep(1).group = 18;
			for(int i = 0;i < ret.secondaryShots.getStepCount(); i++) {
				ret.secondaryShots.getStep(i).delay = 0.0f;
				ret.secondaryShots.getStep(i).level *= 3;
			}
			ret.renderer = new Collider();
			// Fixed margins are used here instead of values derived from scale.
			ret.renderer.setMargins(40, 80, 80, 40);
			break;
		}
		}
		return ret;
	}

}
