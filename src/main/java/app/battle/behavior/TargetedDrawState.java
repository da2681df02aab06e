/*
 * Draws the frame given by the actor's current pattern step, using the right-facing sheet for
 * facing 3 and the left frames otherwise. The step also supplies a position offset, a scale factor
 * and an extra rotation. The sprite is drawn in the slot stored in info.drawIndex, which
 * ApproachState computes, using the spec's blend mode.
 */
package app.battle.behavior;

import app.util.Vector2;
import v01.MD.actor.Wave;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureCuttingTable;
import app.core.GlobalState;

public final class TargetedDrawState extends Action {
	private static TargetedDrawState INSTANCE = new TargetedDrawState();
	static int lastIndex = -1;

	public static TargetedDrawState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onTick(Actor actor) {
		TextureCuttingTable table = actor.animation;

		Wave wave = actor.getPattern().currentStep(actor);

		// No step means nothing is drawn on this tick.
		if (wave != null) {
			int index = wave.kind;
			// spec.speed is the column count of the sheet: kind 6 with speed 4 selects [2][1].
			int modulo = actor.info.spec.speed;
			FloatRect source;
			if (actor.facing == 3) {
				source = table.regions[index % modulo][index / modulo];
			} else {
				source = table.leftFrames[index % modulo][index / modulo];
			}

			Vector2 temp = GlobalState.unlockManager.obtain();

			temp.set(actor.position);
			// Height lifts the sprite upward, and the step's targetB offset is added on top.
			temp.y += actor.height;

			if (wave.targetB != null) {
				temp.add(wave.targetB);
			}

			// The step's interval multiplies both scale axes, and its timer is added to the
			// actor's angle.
			actor.view.addSpriteWithMode(actor.flags, source,
					actor.info.drawIndex,
					temp.x, temp.y, actor.color, actor.getScaleX()
							* wave.interval, actor.getScaleX() * wave.interval,
					actor.angle + wave.timer, actor.drift.x,
					actor.drift.y, actor.info.spec.blendMode);

			GlobalState.unlockManager.release(temp);
		}
	}
}
