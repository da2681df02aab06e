/*
 * Moves a bouncing projectile in two phases: a timed hop toward previousPosition, then a ground
 * slide that hits nearby actors and reflects off them. Speed comes from the owner unit's
 * getCritical(). The ground phase slows on each hit and fades the sprite as speed drops, and it
 * ends when the velocity reaches zero or when the owner is in DelayState. The facing and
 * stepElapsed values it keeps updated feed AnimatedDrawState's frame choice.
 */
package app.battle.behavior;

import java.util.LinkedList;

import v01.MD.R;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;
import v01.MD.action.Action;
import v01.MD.battle.effect.DelayState;
import v01.MD.actor.Actor;
import v01.MD.battle.Constants;
import v01.MD.battle.PathUtils;
import v01.MD.battle.TimedEntryList;
import v01.MD.ae.combat.AttackResolver;
import app.map.Cell;
import app.core.GlobalState;

public final class BounceState extends Action {
	private static BounceState INSTANCE = new BounceState();
	/**
	 * Scratch tile list shared by all bouncing actors; collectTiles refills it before each scan.
	 */
	private static LinkedList<Cell> targets = new LinkedList<Cell>();

	public static BounceState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.height = 1 * 40f;
		// The hop length is the fall time from height 40 at 0.4 per frame squared: sqrt(200)
		// truncates to 14 frames.
		actor.info.duration = (int) Math.sqrt(2 * actor.height / 0.4f);
		actor.speed = actor.info.owner.unit.getCritical();

		actor.velocity.set(actor.previousPosition);
		actor.velocity.subtract(actor.position);
		actor.velocity.divide(actor.velocity.length());
		actor.velocity.scale(actor.speed);
		actor.frameCount = 0;
		actor.stepElapsed = 0;
		// started means the projectile is still inside impassable ground and must use moveStep
		// until it reaches a passable tile.
		actor.info.started = true;
	}

	@Override
	public final void onTick(Actor actor) {
		actor.frameCount++;
		float speed = actor.info.owner.unit.getCritical();
		if (Math.abs(actor.velocity.x) > Math.abs(actor.velocity.y)) {
			if (actor.velocity.x > 0) {
				actor.facing = 1;
			} else {
				actor.facing = 3;
			}

			// The clock advances by the velocity component times 200 and is wrapped into 0..8000;
			// for example vx = 3 adds 600 per tick, and a negative component runs the animation
			// backwards.
			actor.stepElapsed += actor.velocity.x * 200;

			while (actor.stepElapsed < 0) {
				actor.stepElapsed += 8f * 1000;
			}

			while (actor.stepElapsed > 8f * 1000) {
				actor.stepElapsed -= 8f * 1000;
			}
		} else {
			if (actor.velocity.y > 0) {
				actor.facing = 2;
			} else {
				actor.facing = 0;
			}

			actor.stepElapsed += actor.velocity.y * 200;

			while (actor.stepElapsed < 0) {
				actor.stepElapsed += 8f * 1000;
			}

			while (actor.stepElapsed > 8f * 1000) {
				actor.stepElapsed -= 8f * 1000;
			}
		}

		if (actor.frameCount < actor.info.duration) {
			if (actor.info.started) {
				actor.moveStep();
				if (PathUtils.isPassable(actor, actor.position)) {
					actor.info.started = false;
				}
			} else {
				actor.move(true, 0.9f);
			}

			// 40 - 0.2 * f squared drops the height from 40; at frame 13 it would be 6.2, but the
			// block below snaps it to 0 and renormalises the velocity to the owner's current speed
			// before the slide starts.
			actor.height = 1 * 40f - 0.2f * (float) Math.pow(actor.frameCount,
					2);

			if (actor.frameCount == actor.info.duration - 1) {
				actor.speed = actor.info.owner.unit.getCritical();
				actor.velocity.divide(actor.velocity.length());
				actor.velocity.scale(actor.speed);
				actor.height = 0f;
			}
		} else if (actor.info.owner.unit.entity != null
				&& actor.info.owner.stateMachine.getState() == DelayState
						.getInstance()) {
			actor.deactivateChain();
		} else {
			TimedEntryList log = actor.info.hitLog;
			actor.move(true, 0.9f);
			PathUtils.slideAlong(actor, 0.006f);
			log.tickAndExpire();

			boolean hasHit = false;

			// The cheap near-range check is skipped once the sprite has faded below a quarter
			// alpha, so a nearly stopped projectile no longer starts hits.
			if (actor.color.alpha >= 0.25f) {
				PathUtils.collectTiles(targets, actor.position, 15f);
				mainCheckLoop: for (Cell cell : targets) {
					for (Actor j : cell.objects) {
						if (j == null)
							continue;

						if (j.position.distanceSquared(actor.position) <= Constants.NEAR_RANGE_SQ) {
							hasHit = true;
							break mainCheckLoop;
						}
					}
				}
			}

			if (hasHit) {
				Actor closest = null;

				boolean hit = AttackResolver.rollHit(actor.info.owner.unit);
				// The hit pass scans a wider 30-unit tile radius with FAR_RANGE_SQ, and the hit
				// log keeps each actor from being hit again for 30 ticks.
				PathUtils.collectTiles(targets, actor.position, 30f);
				for (Cell cell : targets) {
					for (Actor unit : cell.objects) {
						if (unit == null || unit.world == null)
							continue;

						if (unit.position.distanceSquared(actor.position) <= Constants.FAR_RANGE_SQ
								&& !log.containsId(unit.serial)) {
							AttackResolver.attackDefault(unit, actor.info.owner, hit);
							// Each hit cuts the speed by 20 percent, so two hits in one tick leave
							// 64 percent.
							actor.velocity.scale(0.8f);
							log.addEntry(unit.serial, 30);

							// Reassigning unit before closest = unit pins closest to the first
							// actor hit; actors that are not hit copy closest back, so a null
							// closest stays null until the first hit.
							if (closest != null) {
								unit = closest;
							}
						} else {
							unit = closest;
						}

						closest = unit;
					}
				}

				// bounce off the first actor that was hit
				if (closest != null) {
					Vector2 temp = GlobalState.unlockManager.obtain();
					temp.set(closest.position).subtract(actor.position);

					// Flips the velocity component on the dominant axis of the offset to the first
					// actor hit.
					if (Math.abs(temp.x) > Math.abs(temp.y)) {
						actor.velocity.x *= -1;
					} else {
						actor.velocity.y *= -1;
					}
					GlobalState.unlockManager.release(temp);
				}

				SoundManager.instance.playSound(R.raw.se_mm_hit76_b);
			}

			float length = actor.velocity.lengthSquared();
			float speedSq = (float) Math.pow(speed, 2);

			// Below 15 percent of full speed squared, alpha is set to the ratio; for example speed
			// 4 gives a threshold of 2.4, and a squared length of 1.2 gives alpha 0.5.
			if (length < 0.15f * speedSq) {
				actor.color.alpha = length / (speedSq * 0.15f);
			}

			if (length <= 0) {
				actor.deactivateChain();
			}
		}
	}
}
