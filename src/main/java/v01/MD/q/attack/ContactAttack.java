package v01.MD.q.attack;

import java.util.Iterator;

import v01.MD.actor.Actor;
import v01.MD.actor.MotionStep;
import v01.MD.logic.GameMode;
import v01.MD.ae.combat.AttackResolver;
import v01.MD.skill.ActiveSkill;
import v01.MD.state.ActorState;

/**
 * A single shared instance serves every actor, so per-actor progress has to live on the Actor and
 * not in this state.
 */
public class ContactAttack extends ActorState
{
   private static ContactAttack instance;

   static
   {
      instance = new ContactAttack();
   }

   public static ContactAttack getInstance()
   {
      return instance;
   }

   @Override
   public final void onEnter(Actor func)
   {
      // Starting at 1 makes the first onTick fire the skill trigger.
      func.frameCount = 1;
      func.land();
   }

   @Override
   public final void onTick(Actor func)
   {
      ActiveSkill skill = func.unit.activeSkill;

      if (func.frameCount == 1)
      {
         AttackResolver.triggerSkill(func);
      }

      MotionStep step = func.getPattern().currentStep(func);

      if (GameMode.isAutoTowerMode() && (step.group & 1) > 0 && func.stepReset)
      {
         AttackResolver.beginStep(func);
      }

      if ((step.group & 2) > 0 && func.stepReset)
      {
         Iterator<Actor> enemies_i = func.unit.hitTargets.iterator();
         // This advances in lockstep with hitTargets, so each target needs a recorded serial or
         // next() throws. A serial mismatch means that slot now holds a different actor, and it is
         // skipped.
         Iterator<Integer> enemyicDummies_i = func.unit.hitSerials.iterator();

         int enemy_s;

         Actor enemy;
         boolean step_criticalAttack;

         // One critical roll covers every target hit in this step.
         step_criticalAttack = AttackResolver.rollCritical(func.unit);

         float skill_damage = func.unit.getAttack() * skill.getDamageRate();

         // the skill bonus only applies while these hits are resolved
         func.unit.attackBonus.addValue(skill_damage);

         while (enemies_i.hasNext())
         {
            enemy = enemies_i.next();
            enemy_s = enemyicDummies_i.next();

            if (enemy.serial == enemy_s)
            {
               if (!enemy.world.isDefeated())
               {
                  AttackResolver.applyDamage(enemy, func, step_criticalAttack);

                  if (GameMode.isAutoTowerMode())
                  {
                     AttackResolver.grantRewards(enemy, func);
                  }
               }
            }
         }

         func.unit.attackBonus.addValue(-skill_damage);
      }
      
      // The skill ends as soon as the actor's motion is no longer the skill's own.
      if (func.getPattern() != skill.motion)
      {
         func.behavior.setSkillState(null);
         func.unit.activeSkill = null;
      }
   }
}
