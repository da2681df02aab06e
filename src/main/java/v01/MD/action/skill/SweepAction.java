/*
 * Skill that locks onto the first enemy in natural sort order and fires at it. On frame 1 it
 * rebuilds the target lists with that single enemy and a pooled snapshot of its position. On bit-1
 * steps in auto tower mode it spawns the active stats' projectile at a mirrored offset. On bit-2
 * steps it drops getMoveRange() shells around the target, and it clears slot E once the pattern
 * changes.
 */
package v01.MD.action.skill;

import java.util.Collections;
import java.util.LinkedList;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.draw.DrawManager;
import app.util.Vector2;
import v01.MD.battle.AutoModeChecks;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.ShellFactory;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.action.Action;
import v01.MD.game.sound.SoundManager;

public final class SweepAction extends Action {

	private static SweepAction INSTANCE13;
	private static LinkedList<Actor> queue;

	static {
		INSTANCE13 = new SweepAction();
		queue = new LinkedList<Actor>();
	}

	public static SweepAction getInstance() {
		return INSTANCE13;
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.frameCount = 1;
		// Sorts the unit's enemy list in place and turns toward the first; the list must be
		// non-empty here or getFirst throws.
		Collections.sort(actor.unit.enemies);
		actor.face(actor.unit.enemies.getFirst().position, false);
	}

	@Override
	public final void onTick(Actor actor) {
		Actor tempActor;
		Vector2 offset;
		int tempSerial;

		if (actor.frameCount == 1) {
			actor.unit.targets.clear();
			actor.unit.targetSerials.clear();
			actor.unit.releaseEffects();
			// queue aliases unit.enemies, so the sort reorders the unit's own list.
			queue = actor.unit.enemies;
			if (!queue.isEmpty()) {
				Collections.sort(queue);
				tempActor = queue.getFirst();
				actor.unit.targets.add(tempActor);
				actor.unit.targetSerials.add(tempActor.serial);
				offset = GlobalState.unlockManager.obtain();
				offset.set(tempActor.position);
				// The snapshot vector stays in targetPositions rather than being released, so
				// later volleys can still aim there after the target dies.
				actor.unit.targetPositions.add(offset);
			}
		}

		Wave wave = actor.getPattern().currentStep(actor);

		if (AutoModeChecks.isAutoTowerMode() && (wave.group & 1) > 0 && actor.stepReset
				&& actor.unit.getActiveStats().getProjectileId() != -1) {
			tempActor = ProjectileFactory.createProjectileAt(actor.unit.getActiveStats().getProjectileId(),
					actor.position.x, actor.position.y, actor.view);
			offset = GlobalState.unlockManager.obtain();
			offset.set(actor.unit.getActiveSkill());
			// For facing 1 the offset's x is negated, e.g. (20, -10) becomes (-20, -10).
			if (actor.facing == 1)
				offset.x *= -1;
			tempActor.position.add(offset); // final pos
			tempActor.facing = actor.facing;
			UnitManager.addItem(tempActor);
			GlobalState.unlockManager.release(offset);
		}

		if ((wave.group & 2) > 0 && actor.stepReset) {
			Vector2 tempVector = GlobalState.unlockManager.obtain();
			offset = GlobalState.unlockManager.obtain();
			tempActor = actor.unit.targets.getFirst();
			tempSerial = actor.unit.targetSerials.getFirst();
			int currentAttack = 0;

			// Aims at the live position while the serial matches and the target lives, otherwise
			// at the frame-1 snapshot.
			if (tempActor.serial == tempSerial && !tempActor.world.isDead())
				tempVector.set(tempActor.position);
			else
				tempVector.set(actor.unit.targetPositions.getFirst());

			for (int i = 0; i < actor.unit.getMoveRange(); i++) {
				offset.set(tempVector);
				// The first shell hits the aim point exactly; the rest spread up to 48 on each
				// axis, and the same offset vector is reset from tempVector on each pass.
				if (currentAttack > 0) {
					offset.add(((float) GlobalState.randomGenerator.nextDouble() * 2 - 1)
							* 48.0F,
							((float) GlobalState.randomGenerator.nextDouble() * 2 - 1)
									* 48.0F);// randomize offsets
				}
				UnitManager.addItem(ShellFactory.createShell(actor, offset,
						DrawManager.mapLayer2));
				currentAttack++;
			}

			SoundManager.playSound(R.raw.se_mm_bosu23);

			GlobalState.unlockManager.release(tempVector);
			GlobalState.unlockManager.release(offset);
		}

		if (actor.getPattern() != actor.unit.actionPattern) {
			actor.stateMachine.setSlotE(null);
		}
	}
}
