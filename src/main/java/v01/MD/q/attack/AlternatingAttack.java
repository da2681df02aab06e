/*
 * Runs a two-mode skill for an actor, with each entry picking pattern A or pattern B in turn from
 * a counter shared by every actor that uses this action. On each tick the actor's current pattern
 * decides the work. Pattern A strikes every still-valid target while a temporary attack bonus is
 * applied. Pattern B spawns one homing projectile, moved by ShockwaveAttack and drawn by
 * SpinEffect, and then moves the actor to pattern C, where ticks do nothing. Any other pattern
 * clears the skill slot and the unit's skill, which ends the action.
 */
package v01.MD.q.attack;

import java.util.Iterator;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import app.core.GlobalState;
import app.core.GameTypes.Rarity;
import app.text.draw.SpriteLayer;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.tower.Weapon2;
import v01.MD.m.skill.SkillEffects;
import app.mastery.SkillStats;
import v01.MD.q.skill.GobakuryuKenjutsuSkill;
import v01.MD.action.Action;
import v01.MD.game.sound.SoundManager;

public final class AlternatingAttack extends Action
{
   private static AlternatingAttack instance;

   static
   {
      instance = new AlternatingAttack();
   }

   public static AlternatingAttack getInstance()
   {
      return instance;
   }

   /**
    * Skill of the actor that entered most recently; onTick reads its owner and scaled offset, so
    * it reflects the last onEnter, not necessarily the skill of the actor being ticked.
    */
   static SkillStats currentSkill;

   /**
    * Counts entries across all actors, so the alternation is global: if actor X enters first it
    * gets pattern A, and if actor Y enters next it gets pattern B.
    */
   private static int toggleCount = 0;
   /**
    * Hold the amounts added to the unit's stats, so that exactly the same amounts can be
    * subtracted after the hits.
    */
   private static float damageAmount = 0.0f;
   private static float bonusAmount = 0.0f;
   
   @Override
   public final void onEnter(Actor func)
   {
      func.land();

      currentSkill = func.unit.skill;
      func.frameCount = 1;

      // alternate between the two patterns on every use
      if (toggleCount % 2 == 0)
      {
         currentSkill.owner = GobakuryuKenjutsuSkill.patternA;
      }
      else
      {
         currentSkill.owner = GobakuryuKenjutsuSkill.patternB;
      }

      toggleCount++;
   }

   @Override
   public final void onTick(Actor func)
   {
      if (func.frameCount == 1)
      {
         AttackResolver.updateTargetList(func);
      }

      if (func.getPattern() == GobakuryuKenjutsuSkill.patternA)
      {
         Wave step = func.getPattern().currentStep(func);

         // Bit 1 of the step group fires a projectile, but only in auto tower mode and only when
         // stepReset is set.
         if (AutoModeChecks.isAutoTowerMode() && (step.group & 1) > 0 && func.stepReset)
         {
            AttackResolver.fireProjectile(func);
         }

         // Bit 2 marks a striking step, so a step with group 3 both fires and strikes.
         if ((step.group & 2) > 0 && func.stepReset)
         {
            // Targets and their recorded serials are walked together, so both lists must have the
            // same length and order; a target is struck only while its serial still equals the
            // recorded one and it is not dead.
            Iterator<Actor> enemies_i = func.unit.targets.iterator();
            Iterator<Integer> enemyicDummies_i = func.unit.targetSerials.iterator();

            int enemy_s;

            Actor enemy;
            boolean step_criticalAttack;

            // One hit roll per step is shared by every target struck in that step.
            step_criticalAttack = AttackResolver.rollHit(func.unit);

            // Both bonuses last only for the hits below, and without the later subtraction they
            // would pile up each step. Example: attack 200 with scaled offset 0.5 adds 100 to
            // attackBonus, and 100 is taken off after the loop.
            damageAmount = func.unit.getAttack() * currentSkill.getScaledOffset();
            bonusAmount = SkillEffects.rarityScaledValue(Rarity.LEGENDARY, func.unit.level.getValue(), 5.0f);

            func.unit.attackBonus.addValue(damageAmount);
            func.unit.extraAy.addValue(bonusAmount);

            while (enemies_i.hasNext())
            {
               enemy = enemies_i.next();
               enemy_s = enemyicDummies_i.next();

               if (enemy.serial == enemy_s)
               {
                  if (!enemy.world.isDead())
                  {
                     AttackResolver.attackDefault(enemy, func, step_criticalAttack);

                     if (AutoModeChecks.isAutoTowerMode())
                     {
                        AttackResolver.applyEffects(enemy, func);
                     }
                  }
               }
            }

            func.unit.attackBonus.addValue(-damageAmount);
            func.unit.extraAy.addValue(-bonusAmount);
         }
         
         // Once the actor's pattern no longer equals the owner chosen on entry, the slot and skill
         // are cleared, which ends the action.
         if (func.getPattern() != currentSkill.owner)
         {
            func.stateMachine.setSlotE(null);
            func.unit.skill = null;
         }
      }
      else if (func.getPattern() == GobakuryuKenjutsuSkill.patternB) 
      {
         Wave step = func.getPattern().currentStep(func);

         if (AutoModeChecks.isAutoTowerMode() && (step.group & 1) > 0 && func.stepReset)
         {
            AttackResolver.fireProjectile(func);
         }

         if ((step.group & 2) > 0 && func.stepReset)
         {
            Iterator<Actor> enemies_i = func.unit.targets.iterator();
            Iterator<Integer> enemyicDummies_i = func.unit.targetSerials.iterator();
            int enemy_s;
            Actor enemy;

            // Here the bonus surrounds only the spawning of the projectile; the projectile's own
            // hit is resolved later, in ShockwaveAttack.
            damageAmount = func.unit.getAttack() * currentSkill.getScaledOffset();

            func.unit.attackBonus.addValue(damageAmount);

            while (enemies_i.hasNext())
            {
               enemy = enemies_i.next();
               enemy_s = enemyicDummies_i.next();

               if (enemy.serial == enemy_s)
               {
                  if (!enemy.world.isDead())
                  {
                     // launch a homing projectile at the first valid target
                     SpriteLayer rView = func.view;
                  
                     Weapon2 enemy_atlas = func.unit.getActiveStats();

                     // The projectile is taken from one pool and its info record from another; it
                     // copies the active weapon's sprite, is centred on it through drift, and
                     // starts at the top of the actor.
                     Actor mi = GlobalState.achievementManager.obtain();

                     mi.view = rView;

                     mi.cellIndex = 3;
                     mi.flags = enemy_atlas.index;
                     mi.texture = enemy_atlas.mainSprite;
                     mi.drift.x = enemy_atlas.mainSprite.width / 2.0f;
                     mi.drift.y = enemy_atlas.mainSprite.height / 2.0f;
                     mi.position.set(func.position.x, func.position.y + func.height);
                     mi.facing = func.facing;

                     mi.info = GlobalState.enemyManager.obtain();
                     mi.info.owner = func;
                     mi.info.target = enemy;

                     // Velocity is the unit vector toward the target times speed: a target 30 to
                     // the right and 40 up gives length 50, direction (0.6, 0.8) and velocity
                     // (2.4, 3.2).
                     mi.speed = 4.0f;
                     mi.velocity.set(enemy.position);
                     mi.velocity.subtract(mi.position);
                     mi.velocity.divide(mi.velocity.length());
                     mi.velocity.scale(mi.speed);

                     mi.stateMachine.changeState(ShockwaveAttack.getInstance());
                     mi.stateMachine.setRenderer(SpinEffect.getInstance());

                     mi.info.phase = 0;

                     UnitManager.addItem(mi);

                     // Switching to pattern C makes later ticks return at once, and the break
                     // limits this step to one projectile, aimed at the first valid target.
                     func.setPattern(GobakuryuKenjutsuSkill.patternC);
                     SoundManager.playSound(R.raw.se_mm_swing38);                    
                     break;
                  }
               }
            }
            
            func.unit.attackBonus.addValue(-damageAmount);
         }            
      }
      else if (func.getPattern() == GobakuryuKenjutsuSkill.patternC)
      {
         return;
      }
      else
      {
         func.stateMachine.setSlotE(null);
         func.unit.skill = null;
      }
   }
}
