/*
 * On a fresh touch, each queued actor gets one large shell that starts at the actor and holds the
 * touch point. The shell is driven by FadeOutState and drawn by ShadowSprite. The actor then takes
 * the charge skill's shot pattern, a sound plays and, if the actor's stats name a projectile, one
 * more is spawned at a skill offset. The queue is cleared after the touch is handled and left
 * intact otherwise.
 */
package v01.MD.effect.handler;

import java.util.LinkedList;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import app.battle.behavior.FadeOutState;
import app.battle.behavior.ShadowSprite;
import battle.skill.ChargeSkillState;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.input.TouchPoint;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

public final class ShellBurstHandler extends EffectHandler
{
	public Vector2 scratch;
	public LinkedList<Actor> targets;
	
	public ShellBurstHandler()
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
			ChargeSkillState chargeState = ChargeSkillState.getInstance();
			
			Vector2 touchPos = scratch;
			SpriteLayer view = actor.view;
			
			Actor explosion;
			{
				// The big shell uses the 48-pixel tile, centred by half its width and height.
				explosion = GlobalState.achievementManager.obtain();
				explosion.view = view;
				explosion.cellIndex = 3;
				explosion.flags = R.drawable.battle_shell_big;
				explosion.animation = TextureCuttingTable.tile48;
				explosion.drift.x = (float)explosion.animation.width * 0.5f;
				explosion.drift.y = (float)explosion.animation.height * 0.5f;
				explosion.info = GlobalState.enemyManager.obtain();
				explosion.info.owner = actor;
				// Speed 0 and slot -1 set this shell apart from the moving shells of the explosion
				// barrage.
				explosion.speed = 0;
				explosion.position.set(actor.position);
				explosion.previousPosition.set(touchPos);
				explosion.assignedSlot = -1;
				explosion.stateMachine.changeState(FadeOutState.getInstance());
				explosion.stateMachine.setRenderer(ShadowSprite.getInstance());
				
				UnitManager.addItem(explosion);
			}
			
			// Sound and pattern change happen once per actor.
			actor.setPattern(chargeState.shots);
			SoundManager.playSound(R.raw.se_mm_bom16);
			
			// A projectile ID of -1 means no extra projectile.
			if(actor.unit.getActiveStats().getProjectileId() != -1)
			{
				Actor projectile = ProjectileFactory.createProjectileAt(actor.unit.getActiveStats().getProjectileId(), actor.position.x, actor.position.y, actor.view);
				Vector2 attackOffset = GlobalState.unlockManager.obtain();
				attackOffset.set(actor.unit.getActiveSkill());
				
				// The offset's x is negated so the projectile appears on the side the actor faces.
				if(actor.facing == 1)
				{
					attackOffset.x *= -1.0f;
				}
				
				projectile.position.add(attackOffset);
				projectile.facing = actor.facing;
				
				UnitManager.addItem(projectile);
				GlobalState.unlockManager.release(attackOffset);
			}
		}
		
		targets.clear();
		return true;
	}
}
