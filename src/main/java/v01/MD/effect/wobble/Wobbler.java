/*
 * Produces a swing offset of 5 × sin(phase) for a point built from the anchor. In normal updates
 * the phase advances by phaseStep. After an initial 60-update wait, the step is re-rolled near
 * each swing extreme. When a rise through zero comes after the cooldown, the swing coasts for 120
 * to 239 updates on a decaying impulse and may come to rest. Normal stepping then resumes with a
 * 60-update cooldown before the next coast.
 */
package v01.MD.effect.wobble;

import app.core.GlobalState;
import app.util.Vector2;

public final class Wobbler
{
	public Vector2 base;
	public float swing;
	private float phase;
	private float phaseStep;
	private float impulse;
	private int timer;
	private int holdTicks;
	private int cooldownTicks;
	
	/**
	 * Starting the timer at 60 holds off the first step re-roll for 60 normal updates.
	 */
	public Wobbler(Vector2 anchor)
	{
		timer = 0;
		holdTicks = 0;
		cooldownTicks = 0;
		
		base = new Vector2(anchor);
		swing = 0;
		phase = 0;
		phaseStep = 0.02f;
		
		holdTicks = 0;
		cooldownTicks = 0;
		timer = 60;
	}
	
	public final void update()
	{
		// The test uses the value before decrementing, so a hold of 120 covers 120 updates.
		if(holdTicks-- > 0)
		{
			// Once the impulse reaches zero, swing stays at its last value for the rest of the
			// hold.
			if(impulse <= 0.0f)
				return;
			
			// Starting from a step of 0.02, the impulse falls below 0.0003 after about 86 updates
			// and is then zeroed.
			impulse = impulse / 1.05f;
			if(impulse < 0.0003f)
				impulse = 0.0f;
			
			phase += impulse;
			swing = (float)Math.sin(phase) * 5.0f;
		}
		else
		{
			phase += phaseStep;
			swing = (float)Math.sin(phase) * 5.0f;
			
			timer--;
			cooldownTicks--;
	        
	        // Near a swing extreme: pick a new swing speed
	        boolean readyToStrike = timer < 0;
	        // The value exceeds π − 0.1 during the last 0.1 radian before each peak of the sine.
	        float floorAngle = (phase + (float)Math.PI * 0.5f) % 3.1415927f;
	        boolean justPassedRock = 3.0415928f < floorAngle;
	        boolean rockHit = readyToStrike && justPassedRock;
	        
	        // The new step lies between 0.01 and 0.03; small steps can trigger this on several
	        // updates within one window.
	        if(rockHit)
	        	phaseStep = 0.02f * (float)GlobalState.randomGenerator.nextDouble() + 0.01f;
	        
	        // Near the rest position: let the swing coast for a while
	        boolean yankNeeded = cooldownTicks < 0;
	        // The value exceeds 2π − 0.1 just before the phase reaches a multiple of 2π, where the
	        // sine rises through zero.
	        float ceilAngle = phase % 6.2831855f;
	        boolean justPassedRoof = 6.1831856f < ceilAngle;
	        boolean ceilingHit = yankNeeded && justPassedRoof;
	        
	        if(ceilingHit)
	        {
		        // The cooldown of 60 counts down only in normal updates, so at least 60 of them
		        // pass before the next coast.
		        holdTicks = 120 + GlobalState.randomGenerator.nextInt(120);
		        cooldownTicks = 60;
		        
		        // The coast starts at the current speed, so the swing slows smoothly instead of
		        // stopping at once.
		        impulse = phaseStep;
	        }
		}
	}
}
