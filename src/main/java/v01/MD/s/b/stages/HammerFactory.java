/*
 * Builds a boss variant from an Enemy6Unit setup and cuts its max HP to 70 percent after scaling
 * in every modelled case. Codes 23 and 24 also halve the scaled depth range. Code 25 also slows
 * the unit, replaces its primary pattern with a four-step loop and adds a nine-step secondary
 * pattern that is symmetric around its middle step. Any other code returns the unit unchanged.
 */
package v01.MD.s.b.stages;

import app.util.EncryptedInt;
import app.util.Vector2;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.enemy.Enemy6Unit;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class HammerFactory extends UnitUpgrade {

	protected EncryptedInt model;
	
	public HammerFactory() {
		model = new EncryptedInt(4);
	}
	
	@Override
	public final UnitState createUnit(final UnitState unit, final int model, final Element element) {
		final Enemy6Unit enemy = new Enemy6Unit();
		UnitState ret = unit;
		switch(model) {
		case 23: {
			ret = Scales.scaleLarge(enemy.setupBase(unit));
			// After scaleLarge, this leaves 5 × 0.7 = 3.5 times the setup max HP, and the next
			// line leaves 1.8 × 0.5 = 0.9 times its depth range.
			ret.setMaxHp(ret.getMaxHp()*0.7f);
			ret.setDepthRange(ret.getDepthRange()*0.5);
			break;
		}
		case 24: {
			ret = Scales.scaleLarge(enemy.setupUpgraded(unit));
			ret.setMaxHp(ret.getMaxHp()*0.7f);
			ret.setDepthRange(ret.getDepthRange()*0.5);
			break;
		}
		case 25: {
			ret = enemy.setupFinal(unit);
			ret.visible = true;
			ret = Scales.scaleHuge(ret);
			// Max HP ends at 7.5 × 0.7 = 5.25 times the final setup value, and speed at 70
			// percent.
			ret.setMaxHp(ret.getMaxHp()*0.7f);
			ret.setSpeed(ret.getSpeed()*0.7f);
			// A fresh looping pattern replaces any primary pattern the final setup gave the unit,
			// and it cycles through waves 1 to 4.
			ret.primaryShots = new MovePattern();
			ret.primaryShots.looping = true;
			ret.primaryShots.addStep(new Wave(1, 7));
			ret.primaryShots.addStep(new Wave(2, 7));
			ret.primaryShots.addStep(new Wave(3, 7));
			ret.primaryShots.addStep(new Wave(4, 7));
			for(int i = 0;i < ret.primaryShots.getStepCount(); i++) {
				
			}
			ret.secondaryShots = new MovePattern();
			// The wave sequence 0, 5, 6, 7, 7, 7, 6, 5, 0 mirrors around step 4, the middle
			// Wave(7, 4).
			ret.secondaryShots.addStep(new Wave(0, 10));
			ret.secondaryShots.addStep(new Wave(5, 10));
			ret.secondaryShots.addStep(new Wave(6, 8));
			ret.secondaryShots.addStep(new Wave(7, 4));
			ret.secondaryShots.addStep(new Wave(7, 4));
			ret.secondaryShots.addStep(new Wave(7, 4));
			ret.secondaryShots.addStep(new Wave(6, 8));
			ret.secondaryShots.addStep(new Wave(5, 10));
			ret.secondaryShots.addStep(new Wave(0, 10));
			// Offsets are set by zero-based index on steps 2 to 7. The values for steps 2 to 6
			// mirror around step 4 (-8, -13, -15, -13, -8 on x), and steps 0, 1 and 8 keep their
			// constructed targets.
			ret.secondaryShots.getStep(2).targetB = new Vector2(-8.0f, 0.0f);
			ret.secondaryShots.getStep(3).targetB = new Vector2(-13.0f, 2.0f);
			ret.secondaryShots.getStep(4).targetB = new Vector2(-15.0f, 2.0f);
			ret.secondaryShots.getStep(5).targetB = new Vector2(-13.0f, 2.0f);
			ret.secondaryShots.getStep(6).targetB = new Vector2(-8.0f, 0.0f);
			ret.secondaryShots.getStep(7).targetB = new Vector2(0.0f, -2.0f);
			// Group 18 marks step 3, the first of the three Wave(7, 4) steps.
			ret.secondaryShots.getStep(3).group = 18;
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
