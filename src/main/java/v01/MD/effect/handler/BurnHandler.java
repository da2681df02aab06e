/*
 * Queues actors through addTarget. On a touch pressed this frame, it converts the touch to world
 * coordinates and makes each queued actor swing toward that point. Afterward it empties the queue.
 */
package v01.MD.effect.handler;

import java.util.LinkedList;

import v01.MD.actor.Actor;
import battle.skill.SwingSkillState;
import v01.MD.input.TouchPoint;
import app.util.Vector2;

public final class BurnHandler extends EffectHandler
{
	private Vector2 scratch;
	private LinkedList<Actor> targets;
	
	public BurnHandler()
	{
		scratch = new Vector2();
		targets = new LinkedList<Actor>();
	}
	
	@Override
	public final boolean apply(TouchPoint touch)
	{
		// Without a fresh press the queue is kept, so the aim waits for a later frame.
		if(!touch.wasPressedThisFrame())
			return false;
		
		scratch.set(touch.x, touch.y);
		scratch.toWorldCenter();
		
		for(Actor actor : targets)
			SwingSkillState.getInstance().swing(actor, scratch);
		
		targets.clear();
		return true;
	}
	
	public final void addTarget(Actor actor)
	{
		targets.add(actor);
	}
}
