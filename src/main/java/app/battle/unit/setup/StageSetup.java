/*
 * Replaces a unit's two MovePatterns with fixed wave lists: a looping four-step primary pattern,
 * and a four-step secondary pattern whose steps are then given delay 0 and a tripled level.
 */
package app.battle.unit.setup;

import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.enemy.UnitState;

/**
 * Builds the primary and secondary shot patterns of a unit.
 */
public final class StageSetup {
	public static void setupStage(UnitState state) {
		state.primaryShots = new MovePattern();
		state.primaryShots.looping = true;
		state.primaryShots.addStep(new Wave(0, 10, 0.25F));
		state.primaryShots.addStep(new Wave(1, 8, 0.75F));
		state.primaryShots.addStep(new Wave(2, 6, 1.0F));
		state.primaryShots.addStep(new Wave(3, 8, 0.5F));
		state.primaryShots.getStep(3).group = 16;
		state.secondaryShots = new MovePattern();
		state.secondaryShots.addStep(new Wave(4, 11));
		state.secondaryShots.addStep(new Wave(5, 9));
		state.secondaryShots.addStep(new Wave(6, 11));
		state.secondaryShots.addStep(new Wave(0, 7));
		state.secondaryShots.getStep(2).group = 18;

		// Runs only after all four secondary steps are added, so each of them, including the one
		// given group 18, gets delay 0 and triple its level; a step level of 2 becomes 6.
		for(int i = 0; i < state.secondaryShots.getStepCount(); ++i) {
			state.secondaryShots.getStep(i).delay = 0.0F;
			state.secondaryShots.getStep(i).level *= 3;
		}
	}
}
