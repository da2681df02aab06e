/*
 * On a fresh touch, each queued actor is aimed at the touch point and set to the shell barrage
 * pattern. The actor's anchor is moved to the touch and its frame count is reset to zero. If the
 * actor has a battle target, that target's power value is set first.
 */
package v01.MD.effect.handler;

import java.util.LinkedList;

import v01.MD.actor.Actor;
import battle.skill.ShellBarrageState;
import v01.MD.input.TouchPoint;
import app.util.Vector2;

public final class StunHandler extends EffectHandler
{
	public Vector2 scratch;
	public LinkedList<Actor> targets;
	
	public StunHandler()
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
		{
			ShellBarrageState effectState = ShellBarrageState.getInstance();
			
			Vector2 touchPos = scratch;
			// 120 / 60.0 makes the power value 2.0; actors without a battle target skip this step.
			if(actor.unit.battleTarget != null)
				actor.unit.battleTarget.powerValue = 120 / 60.0f;
			
			actor.unit.anchor.set(touchPos);
			actor.setPattern(effectState.shellEffects);
			
			actor.frameCount = 0;
			actor.face(touchPos, false);
		}
		
		targets.clear();
		return true;
	}
}
