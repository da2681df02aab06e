/*
 * Default skill step. On frame 1 it refreshes the target list, then on pattern steps flagged in
 * wave.group it fires a projectile (bit 1, auto tower mode only, with targets present) or hits
 * each stored target (bit 2). The action clears slot E once the unit's pattern changes.
 */
package v01.MD.action.skill;

import java.util.Iterator;

import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import v01.MD.actor.Actor;
import v01.MD.actor.Wave;
import v01.MD.action.Action;

public class BaseSkillAction extends Action {
	private static BaseSkillAction INSTANCE11 = new BaseSkillAction();

	public static BaseSkillAction getInstance() {
		return INSTANCE11;
	}

	@Override
	public final void onEnter(Actor actor) {
		actor.frameCount = 1;
		if (actor.cellIndex == 5)
			actor.stepReset = true;
	}

	@Override
	public void onTick(Actor actor) {
		if (actor.frameCount == 1)
			AttackResolver.updateTargetList(actor);

		Wave wave = actor.getPattern().currentStep(actor);

		if (AutoModeChecks.isAutoTowerMode() && (wave.group & 1) > 0 && actor.stepReset
				&& !actor.unit.targets.isEmpty())
			AttackResolver.fireProjectile(actor);

		if ((wave.group & 2) > 0 && actor.stepReset) {
			Iterator<Actor> actorIter = actor.unit.targets.iterator();
			Iterator<Integer> serialIter = actor.unit.targetSerials.iterator();
			// One hit roll per step is shared by every target struck in this volley.
			boolean isCrit = AttackResolver.rollHit(actor.unit);
			Actor tempActor;
			int tempSerial;

			while (actorIter.hasNext()) {
				tempActor = actorIter.next();
				tempSerial = serialIter.next();
				// Targets whose serial no longer matches the stored one, or that are dead, are
				// skipped; targetSerials must be at least as long as targets.
				if (tempActor.serial == tempSerial && !tempActor.world.isDead())
					AttackResolver.attackDefault(tempActor, actor, isCrit);
			}
		}

		if (actor.getPattern() != actor.unit.actionPattern)
			actor.stateMachine.setSlotE(null);
	}
}
