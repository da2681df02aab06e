/*
 * Builds shock projectile actors from one shared spec. The static block fills in the image,
 * texture table, frame steps, tint and play mode once. createShock copies that spec into a pooled
 * actor, aims it from the source's head toward the target, and hands it to ShockEffectUpdate for
 * motion and ShockEffectRender for drawing.
 */
package skill.rage.shock;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import battle.effects.EffectSpec;
import app.util.Vector2;

public final class ShockEffectFactory {
   private static final EffectSpec spec;
   static {
      spec = new EffectSpec();
      spec.imageId = R.drawable.effect_shocks;
      spec.layer = TextureCuttingTable.tile96Sparse;
      // ShockEffectRender uses this speed as the divisor that maps a frame number to a texture
      // cell.
      spec.speed = 5;
      spec.frames = new MovePattern();
      spec.frames.addStep(new Wave(10 ,6));
      spec.frames.addStep(new Wave(11 ,6));
      spec.frames.addStep(new Wave(12 ,6));
      spec.frames.addStep(new Wave(13 ,6));
      spec.frames.addStep(new Wave(14 ,6));
      spec.frames.addStep(new Wave(15 ,6));
      spec.frames.addStep(new Wave(16 ,6));
      spec.frames.addStep(new Wave(17 ,6));
      spec.tint = new Color(1f ,1f ,1f ,1f);
      spec.playMode = 2;
   }
   public static Actor createShock(Actor source ,Actor target ,SpriteLayer view) {
      Actor shock = GlobalState.achievementManager.obtain();
      shock.view = view;
      shock.cellIndex = 3;
      shock.flags = spec.imageId;
      shock.animation = spec.layer;
      shock.setPattern(spec.frames);
      shock.color.copyFrom(spec.tint);
      shock.position.set(source.position.x ,source.position.y + source.height);
      shock.drift.set(48f ,48f);
      shock.info = GlobalState.enemyManager.obtain();
      shock.info.source = source;
      shock.info.target = target;
      shock.info.spec = spec;
      Vector2 dir = GlobalState.unlockManager.obtain();
      dir.set(target.position);
      dir.subtract(source.position);
      // The angle is the direction's atan2 plus a quarter turn: a target straight along +y from
      // the source gives π/2 + π/2 = π.
      shock.angle = (float) Math.atan2(dir.y ,dir.x);
      shock.angle += (float) Math.PI / 2;
      dir.divide(dir.length());
      // Velocity is 5 units per step along the unit direction, and the start point is then pushed
      // 20 units along the same direction.
      dir.scale(5);
      shock.velocity.set(dir);
      dir.divide(5);
      dir.scale(20);
      shock.position.add(dir);
      GlobalState.unlockManager.release(dir);
      // Scale is magic power / 160 × 2.5, so power 64 gives 1.0 and power 160 gives 2.5.
      shock.setUniformScale((source.unit.getMagicPower() / 160f) * 2.5f);
      shock.stateMachine.changeState(ShockEffectUpdate.getInstance());
      shock.stateMachine.setRenderer(ShockEffectRender.getInstance());
      shock.info.tick = 0;
      return shock;
   }
}
