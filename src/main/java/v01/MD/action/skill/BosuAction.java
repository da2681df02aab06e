/*
 * Skill that, on its first tick, queues projectile 9 shifted 48 in y from the actor. On each bit-2
 * step it fires a volley of getMoveRange() shells at the first enemy in natural sort order. It
 * clears slot E once the unit's pattern changes.
 */
package v01.MD.action.skill;

import java.util.Collections;
import java.util.LinkedList;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.draw.DrawManager;
import app.util.Vector2;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.ShellFactory;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.action.Action;
import v01.MD.game.sound.SoundManager;

public final class BosuAction extends Action {
	private static BosuAction INSTANCE14;
	private static LinkedList<Actor> queue;

	static {
		INSTANCE14	= new BosuAction();
		queue		= new LinkedList<Actor>();
	}
	
	public static BosuAction getInstance37() {
		return INSTANCE14;
	}

	@Override
	public final void onEnter(Actor actor) {
		// Starts at 0, not 1 as in the other skills, because the one-off projectile in onTick is
		// keyed to frame 0.
		actor.frameCount = 0;
		if(actor.cellIndex == 5) { actor.stepReset = true; }
	}

	@Override
	public final void onTick(Actor actor) {
		Actor tempActor;
		int currentAttack = 0;
		Vector2 offset;
		
		Wave wave = actor.getPattern().currentStep(actor);

		if(actor.frameCount == 0) {
			tempActor = ProjectileFactory.createProjectileAt(9, actor.position.x, actor.position.y,	actor.view);
			tempActor.position.y+= 48.0F;
			UnitManager.queueUnit(tempActor);
		}

		if( (wave.group & 2) > 0 && actor.stepReset) {
			// queue aliases unit.enemies, so the sort below reorders the unit's own list.
			queue = actor.unit.enemies;
			if(!queue.isEmpty()) {
				Collections.sort(queue);
				
				for(int i = 0; i < actor.unit.getMoveRange(); i++) {
					offset = GlobalState.unlockManager.obtain();
					offset.set(queue.get(0).position);// closest enemy
					
					// The first shell lands exactly on the enemy; later ones are jittered by up to
					// 48 on each axis, e.g. a random 0.75 gives (0.75*2-1)*48 = 24.
					if(currentAttack > 0)
						offset.add(			((float)GlobalState.randomGenerator.nextDouble()*2-1) * 48.0F,
											((float)GlobalState.randomGenerator.nextDouble()*2-1) * 48.0F	);//randomize offsets
					
					UnitManager.addItem(ShellFactory.createShell(actor, offset, DrawManager.mapLayer2));
				
					GlobalState.unlockManager.release(offset);
					
					currentAttack++;
					
				}
				// One sound per volley, whatever the shell count.
				SoundManager.playSound(R.raw.se_mm_bosu23);
			}
		}

		if(actor.getPattern() != actor.unit.actionPattern) {
			actor.stateMachine.setSlotE(null);
		}
		
		
	}
}
