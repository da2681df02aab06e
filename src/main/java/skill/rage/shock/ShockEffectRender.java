/*
 * Draws a shock actor each frame by mapping its current step to a texture region and sending one
 * sprite to its SpriteLayer at the actor's head position.
 */
package skill.rage.shock;

import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.Wave;
import app.core.GlobalState;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.util.Vector2;

public final class ShockEffectRender extends Action {
   private static ShockEffectRender INSTANCE = new ShockEffectRender();
   public static ShockEffectRender getInstance() {
      return INSTANCE;
   }
   @Override
   public final void onTick(Actor actor) {
      TextureCuttingTable layer = actor.animation;
      Wave wave = actor.getPattern().currentStep(actor);
      int target = wave.kind;
      int speed = actor.info.spec.speed;
      // The step's kind picks the region, with speed as the divisor: kind 12 with speed 5 reads
      // regions[2][2].
      FloatRect rect = layer.regions[target % speed][target / speed];
      Vector2 offset = GlobalState.unlockManager.obtain();
      offset.set(actor.position);
      offset.y += actor.height;
      if (wave.targetB != null) {
         offset.add(wave.targetB);
      }
      SpriteLayer view = actor.view;
      // Width and height both use the step's interval times the X scale, so the sprite stays
      // square.
      view.addSpriteWithMode(actor.flags ,rect ,actor.info.drawIndex ,offset.x ,offset.y ,actor.color ,wave.interval * actor.getScaleX() ,wave.interval * actor.getScaleX() ,actor.angle ,actor.drift.x ,actor.drift.y ,actor.info.spec.blendMode);
      GlobalState.unlockManager.release(offset);
   }
}
