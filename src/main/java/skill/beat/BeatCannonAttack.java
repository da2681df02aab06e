/*
 * Runs a looping cannon skill on an actor. onEnter resets counters and installs a four-step
 * pattern. Then onTick reads the current step every frame and acts on its group bits at step
 * boundaries: bit 1 fires a projectile, and bit 2 refreshes targets, strikes every live target in
 * one volley and spends one point of kills. The state ends itself by clearing slot E once kills is
 * at or below zero, and statPoints counts ticks since entry.
 */
package skill.beat;

import java.util.Iterator;

import v01.MD.R;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import v01.MD.ae.combat.AttackResolver;
import v01.MD.game.sound.SoundManager;

public final class BeatCannonAttack extends BaseSkillState {
   /**
    * A single shared instance is handed out, so its pattern object is shared by every actor given
    * this instance.
    */
   private static BeatCannonAttack INSTANCE = new BeatCannonAttack();
   public MovePattern pattern;
   public BeatCannonAttack() {
      power = 2400;
      pattern = new MovePattern();
      pattern.looping = true;
      Wave wave = new Wave(5 ,1);
      wave.count = 8;
      wave.entries.add(new SpawnPoint(-10f ,0f ,-10f ,true));
      pattern.addStep(wave);
      wave = new Wave(5 ,1);
      wave.entries.add(new SpawnPoint(-10f ,0f ,-15f ,true));
      pattern.addStep(wave);
      wave = new Wave(5 ,1);
      wave.entries.add(new SpawnPoint(-10f ,0f ,-15f ,true));
      pattern.addStep(wave);
      wave = new Wave(5 ,2);
      wave.entries.add(new SpawnPoint(-10f ,1f ,0f ,true));
      pattern.addStep(wave);
      // Step 1 becomes the projectile step (group 1) and step 2 the volley step (group 2); steps 0
      // and 3 keep the group they were created with.
      pattern.getStep(1).group = 1;
      pattern.getStep(2).group = 2;
      secondaryShot = new MovePattern();
      secondaryShot.looping = false;
      wave = new Wave(3 ,30);
      wave.entries.add(new SpawnPoint(-3f ,7f ,-120f ,false));
      secondaryShot.addStep(wave);
   }
   public static BeatCannonAttack getInstance() {
      return INSTANCE;
   }
   @Override
   public final void onEnter(Actor attacker) {
      super.onEnter(attacker);
      attacker.unit.statPoints.setValue(0);
      attacker.unit.equipBonus.setValue((30f));
      attacker.unit.scale.setValue(.5f);
      attacker.setPattern(pattern);
      attacker.stepSpeed = 1f;
      // Adds kills times the equip bonus at index 43, truncated to int: 10 kills with a bonus of
      // 0.5 gains 5, for 15.
      attacker.unit.kills.addValue((int) (attacker.unit.kills.getValue() * attacker.unit.getEquipBonus(43)));
   }
   @Override
   public final void onExit(Actor attacker) {
      super.onExit(attacker);
   }
   @Override
   public final void onTick(Actor attacker) {
      // 砲弾
      Wave wave = attacker.getPattern().currentStep(attacker);
      if ((wave.group & 1) > 0 && attacker.stepReset) {
         AttackResolver.fireProjectile(attacker);
      }
      // ターゲット
      if ((wave.group & 2) > 0 && attacker.stepReset) {
         attacker.unit.notifyTile(attacker);
         AttackResolver.updateTargetList(attacker);
         // 攻撃するターゲット
         wave = attacker.getPattern().currentStep(attacker);
         // The step is read again after the target refresh, and the volley runs only if it is
         // still a group 2 step at a boundary.
         if ((wave.group & 2) > 0 && attacker.stepReset) {
            Iterator<Actor> unit = attacker.unit.targets.iterator();
            Iterator<Integer> serial = attacker.unit.targetSerials.iterator();
            // 範囲攻撃
            boolean hit = AttackResolver.rollHit(attacker.unit);
            while (unit.hasNext()) {
               Actor actor = unit.next();
               int sn = serial.next();
               // The target and serial lists are walked in step, and an actor whose serial no
               // longer matches the one recorded with it is skipped.
               if (actor.serial == sn) {
                  if (!actor.world.isDead()) {
                     AttackResolver.attackDefault(actor ,attacker ,hit);
                     // エフェクト
                     AttackResolver.applyEffects(actor, attacker);
                  }
               }
            }
         }
         SoundManager.playSound(R.raw.se_mm_gun09);
         attacker.unit.kills.addValue(-1);
      }
      // Checked on every tick, not only after a volley, so kills already at zero ends the skill on
      // the first tick.
      if (attacker.unit.kills.getValue() <= 0) {
         attacker.stateMachine.setSlotE(null);
      }
      attacker.unit.statPoints.addValue(1);
   }
}
