/*
 * Queues actors through addTarget. On a touch pressed this frame, it converts the touch to world
 * coordinates and has SwingState spawn a projectile from each queued actor toward it. Afterward it
 * empties the queue.
 */
package v01.MD.effect.handler;

import java.util.LinkedList;

import v01.MD.actor.Actor;
import v01.MD.input.TouchPoint;
import v01.MD.q.f.burst.SwingState;
import app.util.Vector2;

public final class PoisonHandler extends EffectHandler
{
	private Vector2 scratch;
	private LinkedList<Actor> targets;
	
	public PoisonHandler()
	{
		scratch = new Vector2();
		targets = new LinkedList<Actor>();
	}
	
	@Override
	public final boolean apply(TouchPoint touch)
	{
		if(!touch.wasPressedThisFrame())
			return false;
		
		scratch.set(touch.x, touch.y);
		scratch.toWorldCenter();
		
		for(Actor actor : targets)
			SwingState.getInstance().spawnProjectile(actor, scratch);
		
		targets.clear();
		return true;
	}
	
	public final void addTarget(Actor actor)
	{
		targets.add(actor);
	}
}
