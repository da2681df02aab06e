package v01.MD.box.rate;

import java.util.ArrayList;

import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;

/**
 * The shared tables are built once at class load and used by every unit that references them.
 */
public final class RateTable {
	public static MovePattern rareTable;

	public static MovePattern goldTable;

	public static MovePattern rubyTable;
    
	public static MovePattern diamondTable;

	/**
	 * true = restart at the first step after the last one, false = single pass.
	 */
	public boolean loop;

	/**
	 * Progress added to a unit on every advance.
	 */
	public float speed;

	private ArrayList<Wave> steps;
    
	static {
		
		rareTable = new MovePattern();
		rareTable.addStep(new Wave(0, 13));
		rareTable.addStep(new Wave(1, 13));
		rareTable.addStep(new Wave(0, 13));
		rareTable.addStep(new Wave(2, 13));
		// Looping tables wrap to step 0 after the last step.
		rareTable.looping = true;
		
		goldTable = new MovePattern();
		goldTable.addStep(new Wave(0, 60));
		goldTable.looping = true;
		
		rubyTable = new MovePattern();
		rubyTable.addStep(new Wave(0, 60));
		rubyTable.looping = true;
		
		diamondTable = new MovePattern();
		diamondTable.addStep(new Wave(0, 10));
		// diamondTable leaves loop unset, so it runs its single step once.
		diamondTable.getStep(0).group = 2;
		
	}


	/* = = = = = Behaviour = = = = = */

	/**
	 * Move the unit forward by one step of its current speed.
	 * - progress += speed
	 * - when progress ≥ step length, go to the next step and keep the remainder
	 * - if at the end and loop = true, restart at step 0
	 */
	public final void advance(Unit u) {
		Wave step = currentStep(u);
		// A null step means the unit ran past the end of a non-looping table; progress then stops.
		if(step == null)
    		return;
    	u.progress += speed;
    	// Moves at most one step per call and keeps the overshoot. Example: level 13, progress
    	// 12.5, speed 1 gives 13.5, which becomes 0.5 on the next step.
    	if(u.progress >= step.level){
    		u.progress -= (float)step.level;
    		u.stepIndex++;
    		u.stepDone = true;
	    	// Without loop, stepIndex stays equal to size and currentStep returns null from then
	    	// on.
	    	if(u.stepIndex >= steps.size()){
	    		if(loop){
		    		u.stepIndex = 0;
	    		}
	    	}
    	}
    	else {
    		u.stepDone = false;
    	}
    }
	
	public final Wave currentStep(Unit u) {
		if(u.stepIndex < steps.size()){
	    	return steps.get(u.stepIndex);
    	}
		return null;
	}

}
