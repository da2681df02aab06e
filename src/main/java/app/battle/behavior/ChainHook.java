/*
 * Flies a hook actor toward its target over info.duration frames and strikes the target on the
 * final frame. Each tick it moves by the remaining gap divided by the remaining frames, so it
 * lands on the aim point exactly when frameCount equals duration. Once the target goes inactive,
 * targetLost stays set and the hook finishes at the last recorded position without striking. A
 * strike also needs matching serials and an owner outside DelayState, and the owner's stats are
 * boosted just for that attack.
 */
package app.battle.behavior;

import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.battle.effect.DelayState;
import v01.MD.actor.Actor;
import v01.MD.ae.combat.AttackResolver;
import app.core.GlobalState;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;

public final class ChainHook extends Action {
	private static ChainHook instance = new ChainHook();
	public ChainHook() { super(); }
	public static ChainHook getInstance() { return instance; }
	
	private static int hookCount = 0;
	private static int hitCount = 0;

	@Override
	public final void onEnter(final Actor actor)
	{
		actor.frameCount = 0;
		hookCount++;
	}

	@Override
	public final void onTick(final Actor actor)
	{
		// The first tick only advances frameCount, so movement begins on frame 1 and the divisor
		// below is never the full duration.
		if (actor.frameCount == 0)
		{
			actor.frameCount++;
			return;
		}
		final Actor target = actor.info.target;
		if (null != target)
		{
			// targetLost is never cleared here, so previousPosition stays frozen at the target's
			// last seen spot.
			if (!target.isActive())
				actor.info.targetLost = true;
			if (!actor.info.targetLost)
				actor.previousPosition.set(target.position);
		}
		final Vector2 delta = GlobalState.unlockManager.obtain();
		delta.set(actor.previousPosition);
		delta.subtract(actor.position);
		// Example: 90 units away with duration 10 at frameCount 1, the hook moves 90/9 = 10; each
		// later tick divides what remains by the frames left.
		delta.divide(actor.info.duration - actor.frameCount);
		actor.position.add(delta);
		GlobalState.unlockManager.release(delta);
		// Spins by 0.4 radians per tick and wraps back into the range 0 to 2π.
		actor.angle -= 0.4f;
		if (actor.angle < 0f)
			actor.angle = (float)(actor.angle + Math.PI * 2.0D);
		actor.frameCount++;
		if (actor.frameCount == actor.info.duration)
		{
			hitCount++;
			if (null != target && !actor.info.targetLost)
			{
				// The hook strikes only if the stored serials still match the current target and
				// owner.
				if (actor.info.targetSerial == target.serial
						&& actor.info.ownerSerial == actor.info.owner.serial)
				{
					if (actor.info.owner.stateMachine.getState() != DelayState.getInstance())
					{
						final boolean hitRoll = AttackResolver.rollHit(actor.info.owner.unit);
						final Actor attacker = actor.info.owner;
						// hpFlat is set to statPoints and extraAo to accuracy × (statPoints × 0.5
						// − 1); with statPoints 4, extraAo equals accuracy. resetStats follows
						// right after the attack.
						attacker.unit.hpFlat.setValue(attacker.unit.statPoints.getValue());
						float recoil = attacker.unit.statPoints.getValue() * 0.5f - 1f;
						attacker.unit.extraAo.setValue(attacker.unit.getAccuracy() * recoil);
						AttackResolver.attackDefault(target, actor.info.owner, hitRoll);
						attacker.unit.resetStats();
						SoundManager.instance.playSound(R.raw.se_mm_arrow01);
					}
				}
			}
			actor.deactivateChain();
		}
	}
}
