/*
 * Skill that, on frame 1, picks up to getMoveRange() enemies ranked by RankComparator relative to
 * the actor. It stores each one with its serial and a pooled position snapshot. On every bit-2
 * step it fires one arrow per stored target with a sound each, and it clears slot E once the
 * unit's pattern changes.
 */
package v01.MD.action.skill;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.draw.DrawManager;
import app.util.Vector2;
import v01.MD.ad.comparators.RankComparator;
import v01.MD.actor.Actor;
import v01.MD.actor.ArrowEffectFactory;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.action.Action;
import v01.MD.game.sound.SoundManager;

public final class SwingAction extends Action {

	private static SwingAction INSTANCE9;
	private static int hitCount;
	private static LinkedList<Actor> queue;
	private static RankComparator sorter;
	
	static {
		INSTANCE9 = new SwingAction();
		hitCount = 0;
		queue = new LinkedList<Actor>();
		sorter = new RankComparator();
	}
	
	public static SwingAction getInstance32() {
		return INSTANCE9;
	}
	@Override
	public final void onEnter(Actor actor) {
		actor.frameCount = 1; 
		if(actor.cellIndex == 5) { actor.stepReset = true; }
	}

	@Override
	public final void onTick(Actor actor) {
		int i;
		Vector2 position;

		if(actor.frameCount == 1) {
			actor.unit.targets.clear();
			actor.unit.targetSerials.clear();
			actor.unit.releaseEffects();
			queue = actor.unit.enemies;
			// The comparator ranks relative to this actor, so it must be set before sorting;
			// sorter, queue and hitCount are static and shared by every actor using this action.
			sorter.setWorld(actor);
			if(!queue.isEmpty()) {
				Collections.sort(queue, sorter);
				hitCount = actor.unit.getMoveRange();
				// Capped by the enemy count, e.g. range 3 with 2 enemies gives 2 targets.
				if(hitCount > queue.size()) { hitCount = queue.size(); }
				// A selected unit keeps its current facing.
				if(queue.size() > 0 && !actor.unit.selected) { actor.face(queue.get(0).position, false); }
				for(i = 0; i < hitCount; i++) {
					actor.unit.targets.add(queue.get(i));
					actor.unit.targetSerials.add(queue.get(i).serial);
					position = GlobalState.unlockManager.obtain();
					position.set(queue.get(i).position);
					actor.unit.targetPositions.add(position);
				}
			}
		}
		
		Wave wave = actor.getPattern().currentStep(actor);

		if( (wave.group & 2) > 0 && actor.stepReset) {
			Iterator<Actor> actorIter = actor.unit.targets.iterator();
			Iterator<Integer> serialIter = actor.unit.targetSerials.iterator();
			Iterator<Vector2> posIter = actor.unit.targetPositions.iterator();
			Actor tempActor;

			// The three lists are filled together on frame 1, so their iterators advance in step.
			while(actorIter.hasNext()) {
					 tempActor = actorIter.next();
				int  tempSerial = serialIter.next();
				Vector2 tempVector2 = posIter.next();
				// A stale serial or dead target still gets an arrow, sent to the stored position
				// instead.
				if(tempActor.serial != tempSerial || tempActor.world.isDead()) { tempActor = null; }
				UnitManager.addItem( tempActor != null ? ArrowEffectFactory.createArrowBetween(actor, tempActor, DrawManager.mapLayer2) : ArrowEffectFactory.createArrowToUnit(actor, tempVector2, DrawManager.mapLayer2));
				SoundManager.playSound(R.raw.se_mm_swing02);
			}
		}
		
		if(actor.getPattern() != actor.unit.actionPattern) {
			actor.stateMachine.setSlotE(null);
		}
	}
}
