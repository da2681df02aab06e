/*
 * Flies a projectile along a parabola from its position to previousPosition, which serves as the
 * landing point. onEnter sets up one step of history so the first tick has a previous height, and
 * onTick moves, lifts and tilts the sprite. On the landing frame it may spawn a lingering magic
 * circle (run by PeriodicShotState and drawn by FlashDrawState) and a sound, then always spawns
 * projectile kind 25 and deactivates.
 */
package app.battle.behavior;

import v01.MD.R;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;
import v01.MD.action.Action;
import battle.skill.SwingSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.battle.AutoModeChecks;
import app.text.draw.SpriteLayer;
import app.core.GlobalState;

public final class ArcFallState extends Action {
	private static ArcFallState INSTANCE = new ArcFallState();

	public static ArcFallState getInstance() {
		return INSTANCE;
	}

	@Override
	public final void onEnter(Actor actor) {
		// Steps the position back by one even step and computes the height for frameCount - 1,
		// then restores frameCount, so the first tick's tilt has a height to compare against.
		Vector2 temp = GlobalState.unlockManager.obtain();
		temp.set(actor.previousPosition);
		temp.subtract(actor.position);
		temp.divide(actor.info.duration - 1);
		actor.position.subtract(temp);
		actor.frameCount--;

		applyArcHeight(actor);

		actor.frameCount++;
		GlobalState.unlockManager.release(temp);
	}

	@Override
	public final void onTick(Actor actor) {
		Vector2 temp = GlobalState.unlockManager.obtain();
		temp.set(actor.previousPosition);
		temp.subtract(actor.position);
		// The remaining gap is divided by the frames left, so each tick covers an equal share and
		// the tick where the divisor is 1 lands exactly on previousPosition.
		temp.divide(actor.info.duration - actor.frameCount);
		actor.position.add(temp);

		float dist = temp.length();
		// The horizontal distance is negated for facing 3 so the tilt follows the travel
		// direction.
		if (actor.facing == 3) {
			dist *= -1;
		}
		GlobalState.unlockManager.release(temp);

		float prevHeight = actor.height;
		applyArcHeight(actor);
		// The atan2 of the height change (damped by 1.5) against the distance travelled tilts the
		// sprite nose-up while rising and nose-down while falling.
		actor.angle = (float) Math.atan2((actor.height - prevHeight) / 1.5f,
				dist);

		if (actor.frameCount == actor.info.duration) {
			// Only lands with an effect if the owner still has the serial recorded at launch.
			if (actor.info.owner != null
					&& actor.info.targetSerial == actor.info.owner.serial) {
				if (AutoModeChecks.isAutoTowerMode()) {
					// magic circle that keeps hitting around the landing point
					Actor owner = actor.info.owner;
					Vector2 target = actor.previousPosition;
					SpriteLayer view = actor.view;
					Actor circle = GlobalState.achievementManager.obtain();
					circle.view = view;
					circle.cellIndex = 3;
					circle.flags = R.drawable.battle_circle256;
					circle.color.copyFrom(SwingSkillState.swingColor);
					circle.drift.x = 128.0f;
					circle.drift.y = 128.0f;
					circle.setUniformScale(0.5859375f);
					circle.position.set(target);
					circle.info = GlobalState.enemyManager.obtain();
					circle.info.owner = owner;
					// Copying the owner's serial lets PeriodicShotState's serial check keep the
					// circle alive until the owner changes.
					circle.info.targetSerial = owner.serial;
					circle.stateMachine.changeState(PeriodicShotState.getInstance());
					circle.stateMachine.setRenderer(FlashDrawState.getInstance());
					UnitManager.queueUnit(circle);
				}

				SoundManager.instance.playSound(R.raw.se_mm_byoro00);
			}

			// The landing projectile and deactivation happen on every landing, whether or not the
			// owner check passed.
			UnitManager.queueUnit(ProjectileFactory.createProjectile(25, actor.position,
					actor.view));

			actor.deactivateChain();
		}

		actor.frameCount++;
	}

	// parabolic height over the flight duration
	private static void applyArcHeight(Actor actor) {
		// Height is zero at frame 0 and at duration and peaks in the middle; for duration 30 the
		// peak is 0.2 * 15 * 15 = 45.
		actor.height = 0.2f * actor.frameCount
				* (actor.info.duration - actor.frameCount);
	}
}
