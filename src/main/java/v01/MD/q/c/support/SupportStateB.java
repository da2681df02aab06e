/*
 * Drives a summon-support state. Entering gives a renderer to every summon whose master is the
 * owner, and exiting resets their stats and destroys those renderers. Each tick it reads the
 * owner's statPoints counter and restores owned summons to full HP on ticks that are multiples of
 * an interval chosen by each summon's subtype and rank. Once the counter reaches scaledDamage it
 * clears slot E. The counter is zeroed on entry and exit.
 */
package v01.MD.q.c.support;

import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import battle.skill.BaseSkillState;
import game.fighter.frames.Unit;

public final class SupportStateB  extends BaseSkillState {

	/**
	 * Static and overwritten for every summon in onTick, so it holds only the last unit iterated
	 * and is shared by all owners.
	 */
	static Unit summon;
	private static SupportStateB instance = new SupportStateB();
	
	public SupportStateB() {
		super();

		power = 10800;
		baseDamage = 80;
		
		secondaryShot = new MovePattern();
		secondaryShot.looping = false;
		Wave wave;
		
		/////// step 1
		wave = new Wave(3, 30);
		wave.entries.add(new SpawnPoint(-1f, 15f, 150f, true));
		secondaryShot.addStep(wave);
	}

	public static SupportStateB getInstance() {
		return instance;
	}

	@Override
	public void onEnter(Actor self) {
		super.onEnter(self);
		self.unit.statPoints.setValue(0);
		
		// Ownership is matched by reference on master, so only this unit's summons get a renderer.
		for(Actor so : UnitManager.summonedUnits) {
			if(so.unit.master == self.unit)
				so.createRenderer();
		}
	}

	@Override
	public void onExit(Actor self) {
		super.onExit(self);
		self.unit.statPoints.setValue(0);
		
		for(Actor so : UnitManager.summonedUnits) {
			if(so.unit.master == self.unit) {
				so.unit.resetStats();
				so.destroyRenderer();
			}
		}
	}

	@Override
	public void onTick(Actor self) {
		// gap is read before the increment at the end. On the first tick after entry it is 0, so
		// every owned summon is healed, since 0 modulo any interval is 0.
		int gap = self.unit.statPoints.getValue();
		
		// interval carries over between summons whose tier or stage matches no case
		int healCooldown = 5;
		for(Actor so : UnitManager.summonedUnits) {
			summon = so.unit;
			if(summon.master != self.unit) continue;
			
			// Subtype and rank together pick the interval: subtype 1 with rank 1 gives 15, so that
			// summon heals when gap is 0, 15, 30.
			switch(summon.entity.subtype.getValue()) {
			case 0:
				if(summon.entity.rank.getValue() == 0) healCooldown = 5;
				if(summon.entity.rank.getValue() == 1) healCooldown = 10;
				if(summon.entity.rank.getValue() == 2) healCooldown = 10;
				break;
			case 1:
				if(summon.entity.rank.getValue() == 0) healCooldown = 8;
				if(summon.entity.rank.getValue() == 1) healCooldown = 15;
				if(summon.entity.rank.getValue() == 2) healCooldown = 8;
				break;
			case 2:
				if(summon.entity.rank.getValue() == 0) healCooldown = 10;
				if(summon.entity.rank.getValue() == 1) healCooldown = 15;
				if(summon.entity.rank.getValue() == 2) healCooldown = 20;
				break;
			}
			if(gap % healCooldown == 0)
				summon.setCurrentHp(summon.maxHpStat.getValue());
		}

		// limit
		if (self.unit.statPoints.getValue() >= scaledDamage(self)) {
			self.stateMachine.setSlotE(null);
		}
		self.unit.statPoints.addValue(1);
	}
}
