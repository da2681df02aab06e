/*
 * Drives a boss's timed attack routine as a skill state. The constructor builds a one-pass primary
 * pattern of ten waves, a one-wave secondary pattern and a path of movement keys. onEnter zeroes a
 * tick counter kept in statPoints and sets the attack modifiers. Each tick then fires or strikes
 * on flagged wave steps, restarts the primary pattern every 15 ticks, runs an area attack around
 * the boss every 20 ticks, and clears the skill slot once the counter reaches scaledDamage. The
 * counter rises by one at the end of every tick.
 */
package v01.MD.q.attack;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.actor.PathWalker;
import app.map.Cell;
import v01.MD.battle.PathUtils;
import v01.MD.ae.combat.AttackResolver;
import battle.skill.BaseSkillState;
import v01.MD.game.sound.SoundManager;

public final class BossPattern extends BaseSkillState
{
   /**
    * Movement path held by the class; it is applied to the boss each time the area attack reaches
    * at least one actor.
    */
   private static PathWalker pattern;
   
   private static BossPattern instance = new BossPattern();   
   
   /**
    * Radius of the area attack; it is compared in squared form against squared distances.
    */
   private final int searchRange = 72;
   
   /**
    * Scratch list of cells for the area attack; the singleton reuses it, so it is emptied before
    * each fill.
    */
   LinkedList<Cell> nearbyGroups = new LinkedList<Cell>();
   
   public BossPattern()
   {
      power = 3600;
      baseDamage = 300;
      primaryShot = new MovePattern();
      primaryShot.looping = false;
      
      Wave step = new Wave(3, 1);
      step.entries.add(new SpawnPoint(3.0f, 32.0f, -165.0f, false));
      primaryShot.addStep(step);

      step = new Wave(3, 1);
      step.entries.add(new SpawnPoint(4.0f, 34.0f, -180.0f, false));
      primaryShot.addStep(step);

      step = new Wave(3, 2);
      step.entries.add(new SpawnPoint(5.0f, 32.0f, -195.0f, false));
      primaryShot.addStep(step);      
      
      step = new Wave(3, 1);
      step.entries.add(new SpawnPoint(-1.0f, 22.0f, -40.0f, true));
      primaryShot.addStep(step);

      step = new Wave(3, 1);
      step.entries.add(new SpawnPoint(-1.0f, 22.0f, -90.0f, true));
      primaryShot.addStep(step);

      step = new Wave(4, 1);
      step.entries.add(new SpawnPoint(3.0f, 17.0f, 0.0f, true));
      primaryShot.addStep(step);

      step = new Wave(4, 1);
      step.entries.add(new SpawnPoint(3.0f, 17.0f, 60.0f, true));
      primaryShot.addStep(step);

      step = new Wave(5, 1);
      step.entries.add(new SpawnPoint(25.0f, 16.0f, 120.0f, true));
      primaryShot.addStep(step);

      step = new Wave(5, 1);
      step.entries.add(new SpawnPoint(25.0f, 16.0f, 128.0f, true));
      primaryShot.addStep(step); 

      step = new Wave(5, 2);
      step.entries.add(new SpawnPoint(25.0f, 16.0f, 120.0f, true));
      primaryShot.addStep(step);        
      
      // The step at index 3, the fourth wave, gets group 3, which sets bit 1 (fire) and bit 2
      // (strike) together.
      primaryShot.getStep(3).group = 3;      
      
      pattern = new PathWalker();
      pattern.setSpeed(20.0f);
      pattern.setSpeed(10.0f);

      pattern.addKey(1,  2, -0.0f);      
      pattern.addKey(2,  4, -0.1f);
      pattern.addKey(2,  6, -0.1f);
      pattern.addKey(2,  8, -0.1f);      
      pattern.addKey(2,  0, -0.1f);
      pattern.addKey(1, -2,  0.1f);      
      pattern.addKey(1, -4,  0.0f);
      pattern.addKey(1, -6,  0.0f);
      pattern.addKey(2, -8,  0.0f);      
      pattern.addKey(1,  0,  0.0f);

      secondaryShot = new MovePattern();
      secondaryShot.looping = false;
      
      step = new Wave(5, 30);
      step.entries.add(new SpawnPoint(3.0f, 32.0f, -180.0f, false));
      secondaryShot.addStep(step);        
   }
   
   public static BossPattern getInstance()
   {
      return instance;
   }   

   @Override
   public final void onEnter(Actor func) 
   {           
      super.onEnter(func);      
      
      // statPoints serves as this state's tick counter and starts at 0.
      func.unit.statPoints.setValue(0);
      
      func.unit.resetStats();
      func.unit.drainBonus.setValue(-func.unit.getAttack() * 0.5f);
      func.unit.extraAo.setValue(func.unit.getAccuracy() * 1.0f);      
      func.unit.extraAs.setValue(30.0f);
      func.unit.hpFlat.setValue(1);
      
      func.stepSpeed = 1.0f;
   }
   
   @Override
   public final void onExit(Actor func)
   {            
      super.onExit(func);
   }
   
   @Override
   public final void onTick(Actor func)
   {           
      // The counter is read before this tick's increment, so the first tick after entry sees 0,
      // which passes both the 15 check and the 20 check below.
      int tick = func.unit.statPoints.getValue();
      
      func.stepSpeed = 1.0f;
      
      Wave step = func.getPattern().currentStep(func);

      if ((step.group & 1) > 0 && func.stepReset)
      {
         AttackResolver.fireProjectile(func);
      }

      // On a strike step the targets are refreshed and the modifiers are reset, then set again, so
      // the values set here never build on the previous step's values.
      if ((step.group & 2) > 0 && func.stepReset)
      {
         func.unit.notifyTile(func);
         AttackResolver.updateTargetList(func);
         
         func.unit.resetStats();
         func.unit.drainBonus.setValue(-func.unit.getAttack() * 0.5f);
         func.unit.extraAo.setValue(func.unit.getAccuracy() * 1.0f);      
         func.unit.extraAs.setValue(30.0f);
         func.unit.hpFlat.setValue(1);         
         
         applyDamageToTargets(func.unit);
         
         if ((func.getPattern().currentStep(func).group & 2) > 0 && func.stepReset)
         {
            Iterator<Actor> enemies_i = func.unit.targets.iterator();
            Iterator<Integer> enemyicDummies_i = func.unit.targetSerials.iterator();
            int enemy_s;
            Actor enemy;      

            // One hit roll covers all targets of this strike.
            boolean step_criticalAttack = AttackResolver.rollHit(func.unit);
            
            while (enemies_i.hasNext())
            {
                enemy = enemies_i.next();
                enemy_s = enemyicDummies_i.next();

                if (enemy.serial == enemy_s)
                {
                  if (!enemy.world.isDead())
                  {
                     AttackResolver.attackDefault(enemy, func, step_criticalAttack);

                     AttackResolver.applyEffects(enemy, func);
                  }
                }
            }
         }
         
         // Resetting after the hits removes the strike modifiers again.
         func.unit.resetStats();         
         SoundManager.playSound(R.raw.se_mm_swing39);
      }
      
      // Clearing the slot does not return, so the rest of this tick still runs and the counter
      // still rises.
      if (tick >= scaledDamage(func))
      {
         func.stateMachine.setSlotE(null);
      }
      
      // The primary pattern starts over on ticks 0, 15, 30, 45 and 60; the area attack runs on
      // ticks 0, 20, 40 and 60, so both happen on ticks 0 and 60.
      if (tick % 15 == 0)
      {
         func.setPattern(primaryShot);
      }      
      
      // periodic area attack around the actor
      if (tick % 20 == 0)
      {
         nearbyGroups.clear();
         PathUtils.collectTiles(nearbyGroups, func.position, searchRange);         
         
         // Actors in the collected cells are hit only when their squared distance is at most 72 ×
         // 72 = 5184, which avoids a square root.
         float range = (float) Math.pow(searchRange, 2.0d);
         
         boolean step_criticalAttack = AttackResolver.rollHit(func.unit);
         
         // The area attack has its own modifiers: a quarter of attack as drain instead of half,
         // double accuracy, and hpFlat 2.
         func.unit.resetStats();
         func.unit.drainBonus.setValue(-func.unit.getAttack() * 0.25f);
         func.unit.extraAo.setValue(func.unit.getAccuracy() * 2.0f);         
         func.unit.hpFlat.setValue(2);         
         
         applyDamageToTargets(func.unit);

         boolean doEffect = false;
         
         for (Cell group : nearbyGroups)
         {
            for (Actor enemy : group.objects)
            {
               if (enemy != null && enemy.world != null)
               {
                  if (func.position.distanceSquared(enemy.position) <= range)
                  {
                     AttackResolver.attackDefault(enemy, func, step_criticalAttack);                
                     
                     // The boss turns toward the first actor hit only; doEffect then also gates
                     // the movement path and the visual effect, so both appear only when something
                     // was in range.
                     if (doEffect == false)
                     {
                        func.face(enemy.position, false);
                        doEffect = true;
                     }
                  }
               }
            }
         }

         if (doEffect)
         {           
           func.setMoveSequence(pattern);     
           
           Actor mi_effect = ProjectileFactory.createProjectile(29, func.position, func.view);
           
           // Facing 1 turns the effect by half a turn.
           if (func.facing == 1)
              mi_effect.angle = -(float) Math.PI;
           
           UnitManager.addEffect(mi_effect);
         }         
         
         func.unit.resetStats();         
         
         SoundManager.playSound(R.raw.se_mm_hit_p09);
      }
      
                  
      func.unit.statPoints.addValue(1);
   }    
   
}
