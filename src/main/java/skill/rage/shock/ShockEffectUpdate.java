/*
 * Moves a shock actor one step and advances its frame pattern each tick, then deactivates it once
 * the pattern reports finished.
 */
package skill.rage.shock;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class ShockEffectUpdate extends Action {
   private static ShockEffectUpdate INSTANCE = new ShockEffectUpdate();
   public static ShockEffectUpdate getInstance() {
      return INSTANCE;
   }
   @Override
   public final void onEnter(Actor actor) {
      actor.frameCount = 0;
   }
   @Override
   public final void onTick(Actor actor) {
      actor.moveStep();
      actor.getPattern().advance(actor);
      if (actor.getPattern().isFinished(actor)) {
         actor.deactivateChain();
      }
   }
}
