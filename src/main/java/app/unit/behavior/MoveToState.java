/*
 * Starts a chase toward the position stored in previousPosition. Speed is the distance to the
 * centre of the cell at that position divided by 40, and velocity is the unit direction toward
 * previousPosition scaled by that speed; unselected units also turn to face it.
 */
package app.unit.behavior;

import v01.MD.ai.state.ChaseState;
import v01.MD.actor.Actor;
import app.map.MapBattle;
import v01.MD.util.DebugLog;
import app.util.Vector2;

public class MoveToState extends ChaseState {

	private static MoveToState instance2 = new MoveToState();
	/**
	 * Returns the single shared instance that seekAndStrike switches to.
	 */
	public static MoveToState getInstance28() { return instance2; }
	
	private static Vector2 target = new Vector2();
	
	public MoveToState() {
	}
	
	@Override
	public final void onEnter(Actor targetActor) {
		// Writes the cell centre into the static target; a distance of 200 gives a speed of 5.
		MapBattle.cellAtUnit(targetActor.previousPosition).centerOn(target);
		
		float spd = targetActor.position.distance(target) / 40f ;

		DebugLog.log(MoveToState.class.getName(), "movespeed = "+spd); 
		DebugLog.log(MoveToState.class.getName(), "position x = "+targetActor.position.x+"  y ="+targetActor.position.y); 
		DebugLog.log(MoveToState.class.getName(), "dest x = "+targetActor.previousPosition.x+"  y ="+targetActor.previousPosition.y); 
		
		// Velocity points from the current position to the destination, scaled to the move speed
		targetActor.velocity.set(targetActor.previousPosition);
		targetActor.velocity.subtract(targetActor.position);
		// Dividing by the length leaves a unit vector, so the scale below sets the actual speed.
		targetActor.velocity.divide(targetActor.velocity.length());
		targetActor.velocity.scale(spd);
		// Selected units keep their facing.
		if (!targetActor.unit.selected) {
			targetActor.face(targetActor.previousPosition, false);
		}
	}
	
}
