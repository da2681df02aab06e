/*
 * Moves a homing projectile each tick and, once it is within one step of its aim point, deals area
 * damage around that point on behalf of the actor that launched it. The projectile steers toward
 * its target until the target goes inactive, and after that it flies on toward the last position
 * it saw. On arrival it adds an effect, plays a sound and deactivates. A projectile that has not
 * arrived after more than 300 ticks deactivates without hitting. The working fields are static and
 * shared by every projectile.
 */
package v01.MD.q.attack;

import java.util.LinkedList;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.actor.ProjectileFactory;
import app.map.Cell;
import v01.MD.battle.PathUtils;
import v01.MD.logic.EffectTracker;
import v01.MD.battle.Collider;
import v01.MD.ae.combat.AttackResolver;
import v01.MD.action.Action;
import v01.MD.battle.effect.DelayState;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;

public final class ShockwaveAttack extends Action
{
   private static ShockwaveAttack instance;

   static
   {
      instance = new ShockwaveAttack();
      nearbyGroups = new LinkedList<Cell>();
      trigger = new Collider();      
      // Initial value only; onTick recomputes range from the texture width on every tick.
      range = 1.0f * 10.0f;
      target = new Vector2();
      targets = new LinkedList<Actor>();
   }

   public static ShockwaveAttack getInstance()
   {
      return instance;
   }   

   static EffectTracker effectManager;  
   
   /**
    * The launching actor, whose stats are used for the blast damage.
    */
   static Actor detector;   
   
   private static LinkedList<Cell> nearbyGroups;    
      
   private static float range;      
   
   private static Collider trigger;   

   static Vector2 target;
   static float distanceSquared = 0.0f;    

   static LinkedList<Actor> targets;
  
   @Override
   public final void onEnter(Actor func)
   {      
      // frameCount counts ticks in flight, toward the 300-tick limit.
      func.frameCount = 0;
      func.land();            
   }   

   @Override
   public final void onTick(Actor func)
   {
      // The range equals width × 0.7 × 2 × 0.35 = width × 0.49, so a texture 100 wide gives 49.
      range = (range = (range = func.texture.width * 0.7f) * 2.0f) * 0.35f;      
      
      trigger.setMargins(range, range, range, range);

      trigger.setOwner(func);

      effectManager = func.info.effects;
      
      effectManager.update();
      
      Actor enemy = func.info.target;

      if (enemy != null)
      {
         if (!enemy.isActive())
         {
            // Once set, targetLost stays set, so steering stops for good even if the target
            // becomes active again.
            func.info.targetLost = true;
         }

         // keep homing while the target is alive
         if (!func.info.targetLost)
         {
            // previousPosition holds the aim point, which is the target's latest position; it is
            // used later as the blast centre.
            func.previousPosition.set(enemy.position);
            func.velocity.set(enemy.position);
            func.velocity.subtract(func.position);
            func.velocity.divide(func.velocity.length());
            func.velocity.scale(func.speed);
         }
      }

      func.moveStep();

      // Comparing the squared distance with speed squared avoids a root: at speed 4 the threshold
      // is 16, so an aim point 3 away (9) counts as reached.
      target.set(func.previousPosition);
      target.subtract(func.position);
      distanceSquared = func.speed * func.speed;

      // close enough to reach the target within one step
      if (target.lengthSquared() - distanceSquared < 0.0f)
      {
         // Damage is dealt only when the owner has no locked target, or when the owner still has
         // the serial recorded in info and is not in DelayState; in either case the projectile
         // deactivates below.
         if (func.info.owner.unit.getLockedTarget() == null || (func.info.ownerSerial == func.info.owner.serial && (func.info.owner.stateMachine.getState() != DelayState.getInstance())))
         {
            detector = func.info.owner;
            
            detector.unit.resetStats();
            // The owner's stats are reset, given half its power value as extraAz for this blast,
            // and reset again afterwards.
            detector.unit.extraAz.setValue(detector.unit.getPowerValue() * 0.5f);
            
            // One hit roll covers every actor in the blast.
            boolean step_criticalAttack = AttackResolver.rollHit(func.info.owner.unit);            

             targets.clear();
             // Actors in the nearby cells are kept if they lie strictly within 100 units (squared
             // distance below 10000) and are alive; they are collected first and struck
             // afterwards.
             PathUtils.collectTiles(nearbyGroups, func.previousPosition, 100.0f);

             for (Cell cg : nearbyGroups)
             {
                for (Actor unit : cg.objects)
                {
                   if (unit != null && unit.world != null)
                   {
                     if (func.previousPosition.distanceSquared(unit.position) < 10000.0f)
                     {
                        if (!unit.world.isDead())
                        {
                           targets.add(unit);
                        }
                     }
                   }
                }
             }

             // The loop variable shadows the static Vector2 target.
             for (Actor target : targets)
             { 
                AttackResolver.attackDefault(target, detector, step_criticalAttack);
             }

            UnitManager.addEffect(ProjectileFactory.createProjectile(33, func.previousPosition, func.view));
            
            SoundManager.playSound(R.raw.se_mm_don10_a);
            
            detector.unit.resetStats();
         }      
         
         func.deactivateChain();
      }
      else
      {        
         func.frameCount++;

         // After more than 300 ticks without reaching the aim point, the projectile deactivates
         // and deals no damage.
         if (func.frameCount > 300)
         {
            func.deactivateChain();
         }
      }
   }
}
