/*
 * Runs an area-blast skill as a state shared by every actor through one instance. onEnter builds
 * three move patterns, resets and sets the unit's stats, and starts the looping idle pattern. Each
 * onTick eases the battle target's powerValue toward the unit's moveScale and later back to 1.
 * While a non-idle pattern runs, onTick counts ticks in statPoints, strikes and fires on tagged
 * steps, and ends the skill once the count reaches scaledDamage. seekAndStrike picks a destination
 * cell, hands the actor to MoveToState and queues the attack pattern.
 */
package app.unit.behavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import v01.MD.R;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.battle.PathUtils;
import v01.MD.ae.combat.AttackResolver;
import app.text.draw.MapCamera;
import game.fighter.frames.Unit;
import app.map.Cell;
import app.map.MapBattle;
import v01.MD.scene.SceneManager;
import app.util.Vector2;
import v01.MD.ad.comparators.CostComparator;
import v01.MD.game.sound.SoundManager;

public final class BlastState extends BaseSkillState {

	private static BlastState instance = new BlastState();
	public static BlastState getInstance() { return instance; }
	/**
	 * These statics are shared by every actor in this state, so they only hold meaningful data
	 * inside a single call.
	 */
	private static LinkedList<Cell> targetGroups;
	private static LinkedList<Actor> nearbyUnits = new LinkedList<Actor>();
	/**
	 * Holds the target's powerValue as read at the start of the current tick.
	 */
	private static float lastScale = 1f;
	
	public BlastState() {
		power = 3000*1;
		baseDamage = 271*1;
	}
	/**
	 * The patterns live on the singleton, so each onEnter rebuilds them for all actors; onTick
	 * compares the actor's pattern against idleSequence by reference.
	 */
	MovePattern idleSequence;
	MovePattern attackSequence;
	MovePattern skillSequence;
	
	@Override public final void onEnter(Actor actor) {
		super.onEnter(actor);

		Wave current;

		idleSequence = new MovePattern();
		idleSequence.looping = true;	
			current = new Wave(4, 600000);
			current.entries.add(new SpawnPoint(-11, -12, 20, false));
			idleSequence.addStep(current);
		
		attackSequence = new MovePattern();
			current = new Wave(4, 38);
			current.count = 40;
			current.entries.add(new SpawnPoint(-11, -12, 20, false));
			attackSequence.addStep(current); 
			
			current = new Wave(5, 22);
			current.entries.add(new SpawnPoint(-16, -35, 35, false));
			attackSequence.addStep(current);
			// Group 3 sets both bits onTick tests: bit value 2 triggers the area strike and bit
			// value 1 fires a projectile, so only this second step acts.
			attackSequence.getStep(1).group = 3;
		
		skillSequence = new MovePattern();
			current = new Wave(4, 15);
			current.count = 20;
			current.entries.add(new SpawnPoint(-11, -12, 20, false));
			skillSequence.addStep(current); 
			
			current = new Wave(5, 15);
			current.count = 9;
			current.entries.add(new SpawnPoint(-16, -35, 35, false));
			skillSequence.addStep(current);
			skillSequence.getStep(1).group = 3;
	
		Unit unit = actor.unit;
		// statPoints is zeroed because onTick uses it as the skill's tick counter.
		unit.statPoints.setValue(0);
		unit.resetStats();
		
		// resetStats runs first, so getAttack here reads the reset value; with attack 100 the
		// drain bonus becomes -30.
		unit.drainBonus.setValue(-unit.getAttack()*0.3f);
		unit.extraAo.setValue(unit.getAccuracy() * 5.f);
		unit.equipBonus.setValue(50);
		unit.hpFlat.setValue(3);
		
		unit.extraAu.setValue(unit.getAccuracy());
		unit.hasMoved = true;
		// moveScale is the value onTick eases the target's powerValue toward; the blast branch
		// lowers it to 2.
		unit.moveScale = 4.f;
				
		actor.stepSpeed = 1;
		actor.setPattern(idleSequence);
		
		SceneManager.getGameScene().addActor(actor);
	}
	
	@Override public final void onTick(Actor actor) {
		// Read before the increment at the end of the tick, so every comparison below uses the
		// count from earlier ticks.
		int st = actor.unit.statPoints.getValue();
		
		// Ease the target's power towards moveScale, then back to 1 near the end of the skill
		if(actor.unit.battleTarget!=null){
			
			lastScale = actor.unit.battleTarget.powerValue;
			
			// With scaledDamage at 100, ticks 0 to 74 ease toward moveScale and later ticks ease
			// toward 1. Steps of 0.08 with a snap inside the ±0.08 window stop it from
			// overshooting, e.g. 1.0, 1.08, 1.16 and so on until within 0.08 of 4, then exactly 4.
			if (st < scaledDamage(actor)*0.75F) {
				if ( (actor.unit.moveScale + 0.08f) > lastScale && (actor.unit.moveScale - 0.08f) < lastScale) {
					actor.unit.battleTarget.powerValue = actor.unit.moveScale;
				}	else if (lastScale < actor.unit.moveScale) {
					actor.unit.battleTarget.powerValue += 0.08f;
				}	else if (lastScale > actor.unit.moveScale) {
					actor.unit.battleTarget.powerValue -= 0.08f;
				}
			} else {
				// The return phase uses half-size steps of 0.04 and a window from 0.96 to 1.04.
				if (1.04f > lastScale && 0.96f < lastScale) {
					actor.unit.battleTarget.powerValue = 1f;
				}	else if (lastScale < 1) {
					actor.unit.battleTarget.powerValue += 0.04f;
				}	else if (lastScale > 1) {
					actor.unit.battleTarget.powerValue -= 0.04f;
				}
			}
		}

		// Ticks are only counted while a non-idle pattern runs, so idle time does not move the
		// skill toward its end.
		if (actor.getPattern() != idleSequence)
		{
			Wave current = actor.getPattern().currentStep(actor);
			
			if (actor.unit.hasMoved)
			{
				if (40 < actor.unit.statPoints.getValue())
				{
					blastArea(actor);
					
					actor.setPattern(skillSequence);
					
					blastArea(actor);  
					
					actor.unit.hasMoved = false;
					// After the blast the easing goal drops to 2 and the drain grows to 80% of the
					// reset attack.
					actor.unit.moveScale = 2.f;
					
					actor.unit.resetStats();
					actor.unit.drainBonus.setValue(-actor.unit.getAttack()*0.8f);
					actor.unit.equipBonus.setValue(10);
					
					BaseSkillState.applyDamageToTargets(actor.unit);

				}
				actor.unit.hasMoved = false;
			} 
			else 
			{			
				// apply attacking effects on target
				if ((current.group & 2) > 0 && actor.stepReset) 
				{
					
					// The tile and the target list are refreshed before the hit roll and the range
					// scan.
					actor.unit.notifyTile(actor);
					AttackResolver.updateTargetList(actor);
					
					boolean hit = AttackResolver.rollHit(actor.unit);
					
					targetGroups = actor.unit.effects;
					nearbyUnits.clear();
					// Range is compared squared against distanceSquared; with magic power 10 only
					// living actors closer than 10 units are hit.
					float range = (float) Math.pow(actor.unit.getMagicPower(), 2);
					
					for (Cell group : targetGroups) {
						for (Actor a : group.objects) {
							if (a != null && a.world != null && actor.position.distanceSquared(a.position) < range) {
								if (!a.world.isDead()) {
									nearbyUnits.add(a);	
								}
							}
						}
					}

					for (Actor a : nearbyUnits) {
						AttackResolver.attackDefault(a, actor, hit);
					}
					
					aimPoint.set(actor.position);
					// The strike effect spawns 5 units above the actor's position, while blastArea
					// spawns 10 below.
					aimPoint.add(0, 5);	
					UnitManager.queueUnit(ProjectileFactory.createProjectile(39, aimPoint, actor.view));					
					SoundManager.playSound(R.raw.se_mm_don10_a);
					MapCamera.startShake(24, 4, 4, 2, .3f);

				}
	
				// If the actor is running the unit's boxB pattern, it is switched to the skill
				// pattern.
				if (actor.getPattern()== actor.unit.boxB)
				{
					actor.setPattern(skillSequence);
				}
			
				// fire projectile
				if ((current.group & 1) > 0 && actor.stepReset) 
				{
					AttackResolver.fireProjectile(actor);
				}
			}
			
			// Reaching the scaledDamage count clears slot E, and the counter is still incremented
			// below.
			if (st >= scaledDamage(actor)) {
				actor.stateMachine.setSlotE(null);
			}
		
			actor.unit.statPoints.addValue(1);  // use statpoint field to control
		} 
	
	}
	
	@Override public final void onExit(Actor actor) {
		super.onExit(actor);

		// Resets the target so a skill that ends mid-ease does not leave its powerValue scaled.
		if(actor.unit.battleTarget!=null)
			actor.unit.battleTarget.powerValue = 1f;
	}
	
	
	private final static ArrayList<Cell> candidates = new ArrayList<Cell>();
	private final static CostComparator distanceComparator = new CostComparator();
	static Vector2 aimPoint = new Vector2();
	/**
	 * Keeps the destination cell when it is null or placeable. Otherwise it sorts tiles within 48
	 * units of the destination by cost from the owner and takes the first selectable one.
	 */
	public final void seekAndStrike(Actor owner, Vector2 destination) {
		Cell target = MapBattle.cellAtUnit(destination);
		if (target == null || target.canPlace(owner.unit)) {
			// Path is clear; no adjustment required
		}	
		else {
			// Pick the nearest selectable cell around the destination
			PathUtils.collectTiles(candidates, destination, 48f);
			distanceComparator.scorer.set(owner.position);
			Collections.sort(candidates, distanceComparator);
			for (Cell neighbor : candidates) {
				if (neighbor.isSelectable(owner.unit)) {
					target = neighbor;
					break;
				}
			}
		}
		
		// MoveToState.onEnter reads previousPosition as its destination, so the cell centre is
		// written there before the state change.
		target.centerOn(owner.previousPosition);
		
		owner.unit.setCell(target);
		
		owner.stateMachine.changeState(MoveToState.getInstance28());
		owner.setPattern(attackSequence);
	}
	
	/**
	 * Rolls one hit for all targets, attacks every living actor in the unit's effects cells within
	 * magic power distance, then spawns the blast effect with a stronger, longer shake than a
	 * normal strike.
	 */
	private static void blastArea(Actor actor)
	{
		boolean hit = AttackResolver.rollHit(actor.unit);
		
		targetGroups = actor.unit.effects;
		nearbyUnits.clear();
		
		float range = (float) Math.pow(actor.unit.getMagicPower(), 2);
		
		for (Cell group : targetGroups) {
			for (Actor a : group.objects) {
				if (a != null && a.world != null && actor.position.distanceSquared(a.position) < range) {
					if (!a.world.isDead()) {
						nearbyUnits.add(a);	
					}
				}
			}
		}

		for (Actor a : nearbyUnits) {
			AttackResolver.attackDefault(a, actor, hit);
		}

		aimPoint.set(actor.position);
		aimPoint.add(0, -10);		
		UnitManager.queueUnit(ProjectileFactory.createProjectile(38, aimPoint, actor.view));
			
		SoundManager.playSound(R.raw.se_mm_bom16);	
		
		MapCamera.startShake(36, 4, 10, 2, 1f);
	}
}
