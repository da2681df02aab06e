/*
 * Turns a fresh touch into a barrage for each queued actor. A row of small shells is scattered
 * along the line from the midpoint of the actor and touch to a point beyond the touch. Later
 * shells get longer delays. The handler then switches the actor's pattern, plays a sound and can
 * add one more projectile. Working vectors come from a shared pool and go back to it per shell and
 * per actor.
 */
package v01.MD.effect.handler;

import java.util.LinkedList;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import app.battle.behavior.ShadowSprite;
import app.battle.behavior.SplashBomb;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.input.TouchPoint;
import v01.MD.q.e.training.TrainingStage;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

public final class ExplosionHandler extends EffectHandler
{
	public Vector2 scratch;
	public LinkedList<Actor> targets;
	
	public ExplosionHandler()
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
		
		for(Actor target : targets)
		{
			TrainingStage stageState = TrainingStage.getInstance();
			
			Vector2 touchPos = scratch;
			
			// The shell count scales with how much defense and accuracy remain: full ratios with
			// an equipment bonus of 0.2 give round(5 × 1 × 1 × 1.2) = 6 shells.
			float healthRatio = target.unit.getDefense() / target.unit.getBaseDefense();
			float powerRatio = target.unit.getAccuracy() / target.unit.getBaseAccuracy();
			int count = Math.round(((5.0f * healthRatio) * powerRatio) * (1.0f + target.unit.getEquipBonus(43)));
			
			// Midpoint between the actor and the touch
			Vector2 burstCenter = GlobalState.unlockManager.obtain();
			{
				// With the actor at (0,0) and the touch at (10,0), this gives (5,0).
				burstCenter.set(touchPos);
				burstCenter.subtract(target.position);
				burstCenter.scale(0.5f);
				burstCenter.add(target.position);
			}
			
			// Point as far beyond the touch as the midpoint lies before it
			Vector2 commence = GlobalState.unlockManager.obtain();
			{
				// Continuing the example, (10,0) plus (10,0) minus (5,0) gives (15,0).
				commence.set(touchPos);
				commence.subtract(burstCenter);
				commence.scale(2.0f);
				commence.add(burstCenter);
			}
			
			// Step between two shell landing points
			Vector2 trajectory = GlobalState.unlockManager.obtain();
			{
				// With 5 shells the step is ((15,0) − (5,0)) / 5 = (2,0).
				trajectory.set(commence);
				trajectory.subtract(burstCenter);
				trajectory.divide(count);
			}
			
			// Shell i lands at the midpoint plus (i+1) steps, so the last lands exactly on the far
			// point: here at x = 7, 9, 11, 13 and 15.
			for(int iteration = 0; iteration < count; iteration++)
			{
				Vector2 point = GlobalState.unlockManager.obtain();
				{
					point.set(trajectory);
					point.scale(iteration + 1);
					point.add(burstCenter);
				}
				
				// Integer division: 5 shells give 60/5 = 12, so the delays are 32, 44, 56, 68 and
				// 80. More than 60 shells give 0 here, so every delay is 20.
				int duration = 20 + ((60 / count) * (iteration + 1));
				SpriteLayer view = target.view;
				
				Actor projectile;
				{
					// Each shell starts at the actor's position, keeps its landing point in
					// previousPosition and inherits the actor's facing and speed. The owner serial
					// ties it back to the actor.
					projectile = GlobalState.achievementManager.obtain();
					projectile.view = view;
					projectile.cellIndex = 3;
					projectile.flags = R.drawable.battle_shell;
					projectile.animation = TextureCuttingTable.tile24;
					projectile.drift.x = projectile.animation.width / 2.0f;
					projectile.drift.y = projectile.animation.height / 2.0f;
					projectile.position.set(target.position);
					projectile.previousPosition.set(point);
					projectile.facing = target.facing;
					projectile.info = GlobalState.enemyManager.obtain();
					projectile.info.owner = target;
					projectile.info.sourceSerial = target.serial;
					projectile.speed = target.unit.getSpeed();
					projectile.info.delay = duration;
					projectile.stateMachine.changeState(SplashBomb.getInstance());
					projectile.stateMachine.setRenderer(ShadowSprite.getInstance());
					
					UnitManager.addItem(projectile);
				}
				
				// Each landing point goes back to the pool right after its shell is queued.
				GlobalState.unlockManager.release(point);
			}
			
			// Pattern change and sound happen once per actor, not once per shell.
			target.setPattern(stageState.wavePattern);
			SoundManager.playSound(R.raw.se_mm_bom16);
			
			// An extra projectile appears only when the active stats name one; -1 means none.
			if(target.unit.getActiveStats().getProjectileId() != -1)
			{
				Actor projectile = ProjectileFactory.createProjectileAt(target.unit.getActiveStats().getProjectileId(), target.position.x, target.position.y, target.view);
				Vector2 attackOffset = GlobalState.unlockManager.obtain();
				attackOffset.set(target.unit.getActiveSkill());
				
				// The skill offset is mirrored horizontally for an actor facing 1.
				if(target.facing == 1)
					attackOffset.x *= -1.0f;
				
				projectile.position.add(attackOffset);
				projectile.facing = target.facing;
				
				UnitManager.addItem(projectile);
				GlobalState.unlockManager.release(attackOffset);
			}
			
			// These three vectors came from the pool for this actor and are returned before the
			// next actor's pass.
			GlobalState.unlockManager.release(trajectory);
			GlobalState.unlockManager.release(burstCenter);
			GlobalState.unlockManager.release(commence);
		}
		
		targets.clear();
		return true;
	}
}
