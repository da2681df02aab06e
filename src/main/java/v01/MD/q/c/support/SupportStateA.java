/*
 * Runs a support skill state as a shared singleton. It uses the owner unit's statPoints as a tick
 * counter, zeroed on entry and exit and raised by one each tick. Every fifth tick it picks a
 * summoned unit locked onto the owner and triggers a wide area attack and a stage reset through
 * it. When no such unit is available it clears slot E.
 */
package v01.MD.q.c.support;

import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.battle.effect.DelayState;
import battle.skill.BaseSkillState;
import v01.MD.battle.AreaAttack;
import v01.MD.ad.reset.StageResetter;

public final class SupportStateA extends BaseSkillState {

	/**
	 * Built eagerly and shared; the constructor is still public, so other instances can be made.
	 */
	private static SupportStateA instance = new SupportStateA();
	
	public SupportStateA() {
		super();

		power = 1800;
		
		secondaryShot = new MovePattern();
		secondaryShot.looping = false;
		Wave wave;
		
		/////// step 1
		wave = new Wave(3, 30);
		wave.entries.add(new SpawnPoint(-1f, 15f, 150f, true));
		secondaryShot.addStep(wave);

	}

	public static SupportStateA getInstance() {
		return instance;
	}

	@Override
	public void onEnter(Actor self) {
		super.onEnter(self);
		self.unit.statPoints.setValue(0);
	}

	@Override
	public void onExit(Actor self) {
		super.onExit(self);
		self.unit.statPoints.setValue(0);
	}

	@Override
	public void onTick(Actor self) {
		
		// check cooldown
		boolean ready = ((self.unit.statPoints.getValue() % 5) == 0);

		// repeating attack
		if (ready) {
			
			Actor actor = null;
			// Takes the first matching unit in list order and skips units in DelayState, so a
			// waiting summon is never chosen.
			for (Actor so : UnitManager.summonedUnits) {
				if (so.unit.getLockedTarget().equals(self)) {
					if (so.stateMachine.getState() == DelayState.getInstance())
						continue;
					actor = so;
					break;
				}
			}
			
			// validate target
			if (actor != null) {
				AreaAttack.attackNearbyWide(actor);
				StageResetter.resetStage(actor);
			} else
				self.stateMachine.setSlotE(null);
		}
		// Incremented after the check, so the modulo test sees the value from before this tick.
		self.unit.statPoints.addValue(1);
	}

}
