/*
 * Draws an effect actor each tick at its position, shifted by its collider anchor's position when
 * one is set. The draw call used depends on collider.useRegion.
 */
package battle.animation;

import v01.MD.draw.TextureManager;
import app.util.Vector2;
import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class EffectDrawState extends Action
{
  private static EffectDrawState instance = new EffectDrawState();
  static Vector2 offset = new Vector2();
  
  public static EffectDrawState getInstance()
  {
    return instance;
  }
  
  @Override
  public final void onTick(Actor actor)
  {
    // offset is one shared static, so it is reset first; without this an anchorless actor would
    // reuse the last actor's offset.
    offset.set(Vector2.ZERO);
    if (actor.collider.anchor != null) {
      offset.set(actor.collider.anchor.position);
    }
    // Without a region it draws the slot scaled. With one, it passes the region loaded from
    // TextureManager for textureId.
    if (!actor.collider.useRegion) {
      actor.view.addSpriteScaled(actor.flags, null, actor.collider.slot, actor.position.x + offset.x, actor.position.y + offset.y, actor.color, actor.collider.scale);
    } else {
      actor.view.addSpriteUniform(actor.collider.textureId, TextureManager.load(actor.collider.textureId).region, actor.collider.slot, actor.position.x + offset.x, actor.position.y + offset.y, actor.color, actor.collider.scale);
    }
  }
}
