/*
 * Builds a boss variant from a GruntUnit setup. Codes 23 and 24 scale the base or upgraded setup
 * with Scales.scaleLarge. Code 25 scales the final setup with Scales.scaleHuge, nearly doubles its
 * speed, gives it a four-step looping primary pattern and a three-step secondary pattern with
 * tripled levels, and attaches five PlayerStats effects. Any other code returns the unit
 * unchanged.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import v01.MD.ad.drop.PlayerStats;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.dungeon.Element;
import v01.MD.enemy.GruntUnit;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class SpearFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public SpearFactory() {
		model = new EncryptedInt(0);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final GruntUnit enemy = new GruntUnit();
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
			// Speed rises to 1.8 times the scaled final value.
			ret.setSpeed(ret.getSpeed()*1.8f);
			ret.scale = 3.0f;
			ret.primaryShots = new MovePattern();
			// The steps alternate a Wave(0, 13) with a third argument of 1.0 and a wave of length
			// 13*2 = 26 with 0.0, using wave 1 and then wave 2.
			ret.primaryShots.addStep(new Wave(0, 13, 1.0f));
			ret.primaryShots.addStep(new Wave(1, 13*2, 0.0f));
			ret.primaryShots.addStep(new Wave(0, 13, 1.0f));
			ret.primaryShots.addStep(new Wave(2, 13*2, 0.0f));
			// looping is set after the steps are added, which leaves the step list as built.
			ret.primaryShots.looping = true;
			// Group 32 marks the two 26-length steps at indices 1 and 3.
			ret.primaryShots.getStep(1).group = 32;
			ret.primaryShots.getStep(3).group = 32;
			for(int i = 0;i < ret.primaryShots.getStepCount(); i++) {
				ret.primaryShots.getStep(i).level *= 3;
			}
			ret.secondaryShots = new MovePattern();
			ret.secondaryShots.addStep(new Wave(3, 10));
			ret.secondaryShots.addStep(new Wave(4, 5));
			ret.secondaryShots.addStep(new Wave(5, 18));
			// Group 18 marks step 2, the final Wave(5, 18).
			ret.secondaryShots.getStep(2).group = 18;
			for(int i = 0;i < ret.secondaryShots.getStepCount(); i++) {
				ret.secondaryShots.getStep(i).delay = 0.0f;
				ret.secondaryShots.getStep(i).level *= 3;
			}
			// Five effects are added. The first uses the three-argument constructor with
			// normalize(1.0f), and the other four are identical calls with normalize(0.5f).
			ret.addEffect(new PlayerStats(PlayerStats.normalize(1.0f), 1.0f, 0.05f));
			ret.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
			ret.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
			ret.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
			// This case builds no Collider, so the renderer stays as the final setup left it.
			ret.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
			break;
		}
		}
		return ret;
	}

}
