/*
 * Runs the default skill tick, then a second volley. On bit-2 steps where secondaryTargets is
 * non-empty, it makes one projectile per entry in buffsD, aimed at the live actor through
 * createSyuriken or at its stored position through createSyurikenAt.
 */
package v01.MD.action.skill;

import java.util.Iterator;

import v01.MD.R;
import app.util.Vector2;
import v01.MD.draw.DrawManager;
import v01.MD.actor.Actor;
import v01.MD.actor.SyurikenFactory;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.game.sound.SoundManager;

public final class ExtendedSkillAction extends BaseSkillAction {
	private static ExtendedSkillAction INSTANCE12 = new ExtendedSkillAction();
	private static int swingCount = 0;

	public static ExtendedSkillAction getInstance() {
		return INSTANCE12;
	}

	@Override
	public final void onTick(Actor actor) {
		// The base hits and pattern check run first, so slot E may already be cleared when this
		// volley fires on the same tick.
		super.onTick(actor);
		playSwingEffects(actor);
	}

	public static void playSwingEffects(Actor actor) {
		Wave wave = actor.getPattern().currentStep(actor);
		if ((wave.group & 2) > 0 && actor.stepReset && !actor.unit.secondaryTargets.isEmpty()) {
			// buffsD, buffIdsB and skillsB are walked in lockstep, so the other two must hold at
			// least as many entries as buffsD.
			Iterator<Actor> actorIter = actor.unit.buffsD.iterator();
			Iterator<Integer> serialIter = actor.unit.buffIdsB.iterator();
			Iterator<Vector2> posIter = actor.unit.skillsB.iterator();
			Vector2 tempVector2;
			Actor tempActor;
			int tempSerial;

			swingCount++;

			while (actorIter.hasNext()) {
				tempActor = actorIter.next();
				tempSerial = serialIter.next();
				tempVector2 = posIter.next();
				// A mismatched serial or a dead target does not skip the shot; it falls back to
				// the stored position.
				if (tempActor.serial != tempSerial || tempActor.world.isDead())
					tempActor = null;
				UnitManager
						.addItem(tempActor != null ? SyurikenFactory.createSyuriken(
								actor, tempActor, DrawManager.mapLayer2)
								: SyurikenFactory.createSyurikenAt(actor,
										tempVector2, DrawManager.mapLayer2));
				SoundManager.playSound(R.raw.se_mm_swing13);
			}

		}
	}
}
