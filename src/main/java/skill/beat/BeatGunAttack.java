/*
 * Runs a line-shot gun skill. onEnter builds a fresh six-step pattern for the actor and scales its
 * step speed by defense. onTick fires a projectile every frame, then acts on the current step's
 * group bits at step boundaries: bit 1 refreshes targets and sends a shock effect at the first
 * one, and bit 2 sweeps a segment toward the first target, with reach equal to magic power, and
 * attacks everything it touches. The three static lists are scratch storage reused by every call,
 * and the state clears slot E once the actor's pattern is the unit's boxB.
 */
package skill.beat;

import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import battle.skill.BaseSkillState;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.UnitManager;
import v01.MD.actor.Wave;
import v01.MD.battle.PathUtils;
import v01.MD.ae.combat.AttackResolver;
import app.core.GlobalState;
import app.map.Cell;
import skill.rage.shock.ShockEffectFactory;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

public final class BeatGunAttack extends BaseSkillState {
   private static BeatGunAttack INSTANCE = new BeatGunAttack();
   /**
    * Static scratch lists shared by all actors; hitTargets and hitIds are cleared before each
    * sweep and filled together, one serial per actor.
    */
   static LinkedList<Cell> scanned = new LinkedList<>();
   static LinkedList<Actor> hitTargets = new LinkedList<>();
   static LinkedList<Integer> hitIds = new LinkedList<>();
   public static BeatGunAttack getInstance() {
      return INSTANCE;
   }
   public BeatGunAttack() {
      power = 600;
      duration = 10;
   }
   @Override
   public final void onEnter(Actor attacker) {
      super.onEnter(attacker);
      attacker.unit.statPoints.setValue(0);
      MovePattern pattern = new MovePattern();
      Wave wave = new Wave(4 ,3);
      wave.entries.add(new SpawnPoint(-10f ,1f ,-10f ,true));
      pattern.addStep(wave);
      wave = new Wave(4 ,3);
      wave.entries.add(new SpawnPoint(-10f ,1f ,-5f ,true));
      pattern.addStep(wave);
      wave = new Wave(5 ,3);
      wave.entries.add(new SpawnPoint(-10f ,0f ,-10f ,true));
      pattern.addStep(wave);
      wave = new Wave(5 ,2);
      wave.entries.add(new SpawnPoint(-10f ,0f ,-15f ,true));
      wave.count = 10;
      pattern.addStep(wave);
      wave = new Wave(5 ,20);
      wave.entries.add(new SpawnPoint(-10f ,0f ,-15f ,true));
      pattern.addStep(wave);
      wave = new Wave(5 ,1);
      wave.entries.add(new SpawnPoint(-10f ,1f ,0f ,true));
      pattern.addStep(wave);
      pattern.getStep(3).group = 1;
      pattern.getStep(4).group = 2;
      attacker.unit.actionPattern = pattern;
      float duration = attacker.unit.getDefense() / attacker.unit.getBaseDefense();
      // Step speed is defense over base defense with a floor of 0.7: a ratio of 0.5 runs at 0.7,
      // while 1.2 stays 1.2.
      attacker.stepSpeed = duration < .7f ? .7f: duration;
      attacker.setPattern(attacker.unit.actionPattern);
   }
   @Override
   public final void onExit(Actor attacker) {
      super.onExit(attacker);
   }
   @Override
   public final void onTick(Actor attacker) {
      // 砲弾
      AttackResolver.fireProjectile(attacker);
      Wave wave = attacker.getPattern().currentStep(attacker);
      // ターゲット
      if ((wave.group & 1) > 0 && attacker.stepReset) {
         attacker.unit.notifyTile(attacker);
         AttackResolver.updateTargetList(attacker);
         // The shock goes only to the first target, and nothing is spawned or played when the
         // refresh finds none.
         if (!attacker.unit.targets.isEmpty()) {
            UnitManager.addItem(ShockEffectFactory.createShock(attacker ,attacker.unit.targets.get(0) ,attacker.view));
            SoundManager.playSound(R.raw.se_mm_gun09);
         }
      }
      // 攻撃するターゲット
      if ((wave.group & 2) > 0 && attacker.stepReset && !attacker.unit.targets.isEmpty()) {
         Iterator<Actor> unit = attacker.unit.targets.iterator();
         Iterator<Integer> serial = attacker.unit.targetSerials.iterator();
         while (unit.hasNext()) {
            Actor actor = unit.next();
            int sn = serial.next();
            // Looks for the first listed target that still has its recorded serial and is alive;
            // the break below stops after that one sweep, so each boundary fires a single line.
            if (actor.serial == sn) {
               if (!actor.world.isDead()) {
                  PathUtils.collectTiles(scanned ,attacker.position ,attacker.unit.getMagicPower());
                  // 攻撃
                  Iterator<Cell> tile;
                  LinkedList<Cell> cellList = scanned;
                  LinkedList<Actor> targetList = hitTargets;
                  LinkedList<Integer> idList = hitIds;
                  // The segment end is the attacker position plus the unit vector toward
                  // targets.get(0), scaled to magic power: attacker at (0,0), first target at
                  // (30,40) and power 100 give direction (0.6,0.8) and end (60,80). It aims at the
                  // first listed target even when a later one is the live match.
                  float length = attacker.unit.getMagicPower();
                  Vector2 target = GlobalState.unlockManager.obtain();
                  target.set(attacker.unit.targets.get(0).position);
                  target.subtract(attacker.position);
                  target.divide(target.length());
                  target.scale(length);
                  target.add(attacker.position);
                  targetList.clear();
                  idList.clear();
                  tile = cellList.iterator();
                  while (tile.hasNext()) {
                     Cell cells = tile.next();
                     for (Actor actors : cells.objects) {
                        if (actors != null) {
                           if (actors.world != null) {
                              // The renderer is pointed at this actor before its segment test.
                              actors.world.renderer.setOwner(actors);
                              if (actors.world.renderer.hitsSegment(attacker.position ,target)) {
                                 targetList.add(actors);
                                 idList.add(actors.serial);
                              }
                           }
                        }
                     }
                  }
                  GlobalState.unlockManager.release(target);
                  if (!hitTargets.isEmpty()) {
                     Iterator<Actor> hitIterator = hitTargets.iterator();
                     Iterator<Integer> idIterator = hitIds.iterator();
                     // One hit roll covers every actor the line touched, and each is rechecked by
                     // serial and liveness before being attacked.
                     boolean hit = AttackResolver.rollHit(attacker.unit);
                     while (hitIterator.hasNext()) {
                        Actor actors = hitIterator.next();
                        int id = idIterator.next();
                        if (actors.serial == id) {
                           if (!actors.world.isDead()) {
                              AttackResolver.attackDefault(actors ,attacker ,hit);
                              AttackResolver.applyEffects(actors, attacker);
                           }
                        }
                     }
                  }
                  break;
               }
            }
         }
      }
      // Reaching the unit's boxB pattern ends the skill by clearing slot E.
      if (attacker.getPattern() == attacker.unit.boxB) {
         attacker.stateMachine.setSlotE(null);
      }
   }
}
