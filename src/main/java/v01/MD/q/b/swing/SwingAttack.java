/*
 * Runs a fan-of-arrows attack as one shared Action state. onEnter resets the hero's frame count
 * and lands it. Each onTick reads the current wave step and may fire a tower projectile. When the
 * step's group has bit 2 set, it refreshes targets, derives extra arrows and a damage scale from
 * the skill's power, faces the first live target and spawns the arrows. Once the hero's pattern is
 * no longer the skill's owner, the skill slot is cleared. The static fields keep the last computed
 * values for every caller.
 */
package v01.MD.q.b.swing;

import java.util.Iterator;

import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.AngledArrowFactory;
import v01.MD.actor.ProjectileFactory;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.battle.AutoModeChecks;
import v01.MD.ae.combat.AttackResolver;
import app.core.GlobalState;
import v01.MD.draw.DrawManager;
import app.mastery.SkillStats;
import app.skill.archer.DoubleShotSkill;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

public final class SwingAttack extends Action {
   /**
    * One eagerly built instance serves all heroes, so the static values below are overwritten by
    * whichever hero ticks last.
    */
   private static SwingAttack instance = new SwingAttack();
   static int extraArrows = 0;
   static float damageScale = 1.0F;
   static int overflowArrows = 0;
   static float spreadAngle = 0.0F;

   public static SwingAttack getInstance() {
      return instance;
   }

   @Override
   public final void onEnter(Actor hero) {
      hero.frameCount = 1;
      hero.land();
   }

   @Override
   public final void onTick(Actor hero) {
      SkillStats skill = hero.unit.skill;
      Wave wave = hero.getPattern().currentStep(hero);
      // Both branches also require hero.stepReset, so they run only on ticks where that flag is
      // set.
      if (AutoModeChecks.isAutoTowerMode() && (wave.group & 1) > 0 && hero.stepReset) {
         AttackResolver.fireProjectile(hero);
      }

      if ((wave.group & 2) > 0 && hero.stepReset) {
         AttackResolver.updateTargetList(hero);
         Iterator<Actor> targets = hero.unit.targets.iterator();
         Iterator<Integer> serials = hero.unit.targetSerials.iterator();
         // The cast truncates power, so 2.9 gives 2 extra arrows.
         extraArrows = (int) skill.power;
         // Arrows beyond the cap raise the damage of each arrow instead
         if (DoubleShotSkill.maxExtraArrows < extraArrows) {
            overflowArrows = extraArrows - DoubleShotSkill.maxExtraArrows;
            extraArrows = DoubleShotSkill.maxExtraArrows;
         } else {
            overflowArrows = 0;
         }
         // Example: power 7 with a cap of 5 gives 5 extra arrows, 2 overflow and a scale of 1 + 2
         // × overflowDamageRate. At or below the cap the scale is exactly 1.
         damageScale = overflowArrows * DoubleShotSkill.overflowDamageRate + 1.0F;

         while (targets.hasNext()) {
            Actor target = targets.next();
            int serial = serials.next().intValue();
            // The loop stops at the first null target or target without a world. It skips a target
            // whose serial differs from the recorded one, or whose world is dead.
            if (target == null || target.world == null) {
               break;
            }

            if (target.serial == serial && !target.world.isDead()) {
               hero.face(target.position, true);
               break;
            }
         }

         SwingAttack.spawnSwings(hero, extraArrows, damageScale);
      }

      // Clearing slot E and the unit's skill ends this attack once the hero runs a pattern the
      // skill does not own.
      if (hero.getPattern() != skill.owner) {
         hero.stateMachine.setSlotE(null);
         hero.unit.skill = null;
      }
   }

    /**
     * Spawns getMoveRange() + extraCount arrows spread symmetrically around hero.angle, each
     * carrying damageRate, then plays one swing sound after all are added.
     */
    private static void spawnSwings(Actor hero, int extraCount, float damageRate) {
        for(int index = 0; index < hero.unit.getMoveRange() + extraCount; ++index) {
            int count = hero.unit.getMoveRange() + extraCount;
            float angle = hero.angle;
            spreadAngle = 6.0F;
            spreadAngle = 6.0F - 0.2F * (float)count;
            int evenCount = count % 2 == 0 ? 1 : 0;
            boolean flip = index % 2 == 0;
            // With an odd count the first swing goes straight ahead; the others fan out left and right in turn
            boolean straight = evenCount == 0 && index == 0;
            if (!straight) {
                // With count 3, the offsets are 0, then +6 and −6. With count 4 they are −3, +3,
                // −9 and +9.
                int step = evenCount == 0 ? index - 1 : index;
                float offset = (float)(step / 2 + 1) * 6.0F;
                if (evenCount != 0) {
                    offset -= 3.0F;
                }

                if (flip) {
                    offset *= -1.0F;
                }

                // The offset is converted from degrees to radians and doubled, so the count 3
                // example ends at 0 and ±12 degrees.
                angle = offset * 3.1415927F / 180.0F * 2.0F + angle;
            }

            Actor arrow = AngledArrowFactory.createArrowWithAngle(hero, DrawManager.mapLayer2, angle);
            arrow.info.piercing = false;
            arrow.info.hitCount = 0;
            // Below 100 the arrow gets no parent. Otherwise a parent projectile is created at a
            // zero vector on the hero's view, with step speed 1.
            if (GlobalState.achievementManager.available() < 100) {
                arrow.parent = null;
            } else {
                arrow.parent = ProjectileFactory.createProjectile(37, new Vector2(), hero.view);
                arrow.parent.stepSpeed = 1.0F;
            }

            arrow.info.damageScale = damageRate;
            UnitManager.addItem(arrow);
        }
        SoundManager.playSound(R.raw.se_mm_swing02);
    }
}
