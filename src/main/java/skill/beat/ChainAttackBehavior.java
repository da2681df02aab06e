/*
 * Drives a chained area attack. onEnter lands the actor and refreshes its target list. onTick acts
 * on the current step's group bits at boundaries: group 1 fires a projectile only in auto tower
 * mode, and group 2 strikes every live target with one shared hit roll while a temporary drain
 * bonus is in place. Afterwards it decides whether to chain into the unit's skill pattern.
 */
package skill.beat;

import java.util.Iterator;

import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.Wave;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.core.GlobalState;
import app.mastery.SkillStats;

public final class ChainAttackBehavior extends Action {
   private static ChainAttackBehavior INSTANCE = new ChainAttackBehavior();
   public static ChainAttackBehavior getInstance() {
      return INSTANCE;
   }
   @Override
   public final void onEnter(Actor attacker) {
      attacker.frameCount = 1;
      attacker.land();
      AttackResolver.updateTargetList(attacker);
   }
   @Override
   public final void onTick(Actor attacker) {
      SkillStats skill = attacker.unit.skill;
      Wave wave = attacker.getPattern().currentStep(attacker);
      // ターゲット
      if (AutoModeChecks.isAutoTowerMode() && (wave.group & 1) > 0 && attacker.stepReset) {
         AttackResolver.fireProjectile(attacker);
      }
      if ((wave.group & 2) > 0 && attacker.stepReset) {
         Iterator<Actor> unit = attacker.unit.targets.iterator();
         Iterator<Integer> serial = attacker.unit.targetSerials.iterator();
         boolean hit = AttackResolver.rollHit(attacker.unit);
         // The bonus lasts only for this volley: attack 200 with offset 0.5 adds 100 to drainBonus
         // before the loop and subtracts 100 after it.
         float skillDamage = attacker.unit.getAttack() * skill.getScaledOffset();
         attacker.unit.drainBonus.addValue(skillDamage);
         // 範囲攻撃
         while (unit.hasNext()) {
            Actor actor = unit.next();
            int sn = serial.next();
            if (actor.serial == sn) {
               if (!actor.world.isDead()) {
                  AttackResolver.attackDefault(actor ,attacker ,hit);
                  if (AutoModeChecks.isAutoTowerMode()) {
                     // エフェクト
                     AttackResolver.applyEffects(actor, attacker);
                  }
               }
            }
         }
         attacker.unit.drainBonus.addValue(-skillDamage);
      }
      // While not on the skill's owner pattern, each tick has a 50% chance (nextInt gives 0 to 99,
      // and under 50 passes) to check for enemies. With enemies it moves slot E and the pattern
      // onto the skill; a failed roll or an empty list clears both instead.
      if (attacker.getPattern() != skill.owner) {
         if (GlobalState.randomGenerator.nextInt(100) < 50) {
            attacker.unit.notifyTile(attacker);
            boolean isFire = !attacker.unit.enemies.isEmpty();
            if (isFire) {
               attacker.stateMachine.setSlotE(skill.stats);
               attacker.setPattern(skill.owner);
            } else {
               resetTarget(attacker);
            }
         } else {
            resetTarget(attacker);
         }
      }
   }
   /**
    * Clears slot E and drops the unit's skill reference together.
    */
   private static void resetTarget(Actor attacker) {
      attacker.stateMachine.setSlotE(null);
      attacker.unit.skill = null;
   }
}
