/*
 * Resolves a skill hit for an actor: the first tick refreshes the target list, and flagged pattern
 * steps either fire a projectile (in auto tower mode only) or strike each valid target while a
 * temporary skill bonus is applied. The action ends once the actor's pattern stops matching the
 * skill's owner pattern.
 */
package v01.MD.q.attack;

import java.util.Iterator;

import v01.MD.actor.Actor;
import v01.MD.actor.Wave;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.mastery.SkillStats;
import v01.MD.action.Action;

public class ContactAttack extends Action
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
      // A frameCount of 1 makes the first tick refresh the target list.
      func.frameCount = 1;
      func.land();
   }

   @Override
   public final void onTick(Actor func)
   {
      // The unit must hold a skill while this action runs, since its offset and owner are
      // dereferenced below.
      SkillStats skill = func.unit.skill;

      if (func.frameCount == 1)
      {
         AttackResolver.updateTargetList(func);
      }

      Wave step = func.getPattern().currentStep(func);

      if (AutoModeChecks.isAutoTowerMode() && (step.group & 1) > 0 && func.stepReset)
      {
         AttackResolver.fireProjectile(func);
      }

      if ((step.group & 2) > 0 && func.stepReset)
      {
         // Targets and recorded serials advance together; a target is struck only if its serial
         // still matches and it is not dead.
         Iterator<Actor> enemies_i = func.unit.targets.iterator();
         Iterator<Integer> enemyicDummies_i = func.unit.targetSerials.iterator();

         int enemy_s;

         Actor enemy;
         boolean step_criticalAttack;

         step_criticalAttack = AttackResolver.rollHit(func.unit);

         // Example: attack 150 with scaled offset 0.4 raises the bonus by 60 for these hits, and
         // the bonus is lowered by 60 afterwards.
         float skill_damage = func.unit.getAttack() * skill.getScaledOffset();

         // the skill bonus only applies while these hits are resolved
         func.unit.attackBonus.addValue(skill_damage);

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

         func.unit.attackBonus.addValue(-skill_damage);
      }
      
      // When the actor's pattern differs from the skill's owner pattern, the slot and skill are
      // cleared, ending the action.
      if (func.getPattern() != skill.owner)
      {
         func.stateMachine.setSlotE(null);
         func.unit.skill = null;
      }
   }
}
