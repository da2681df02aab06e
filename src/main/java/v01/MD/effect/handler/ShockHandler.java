package v01.MD.effect.handler;

import java.util.LinkedList;

import v01.MD.actor.Actor;
import v01.MD.input.TouchPoint;
import app.map.MapBattle;
import app.unit.behavior.BlastState;
import app.util.Vector2;

public final class ShockHandler extends EffectHandler
{
	private Vector2 scratch;
	private LinkedList<Actor> targets;
	
	public ShockHandler()
	{
		scratch = new Vector2();
		targets = new LinkedList<Actor>();
	}
	
	@Override
	public final boolean apply(TouchPoint touch)
	{
		// Only a new press triggers strikes; targets added since the last press are each used
		// once, then cleared.
		if(!touch.wasPressedThisFrame())
			return false;
		
		scratch.set(touch.x, touch.y);
		scratch.toWorldCenter();
		// A touch off the map has no cell to strike; the aim waits for one on the map.
		if(MapBattle.cellAtUnit(scratch) == null)
			return false;
		
		for(Actor actor : targets)
			BlastState.getInstance().seekAndStrike(actor, scratch);
		
		targets.clear();
		return true;
	}
	
	public final void addTarget(Actor actor)
	{
		targets.add(actor);
	}
}
