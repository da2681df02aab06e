/*
 * Builds a treasure box actor for a drop. It takes a pooled actor and chooses the box texture from
 * the rarity. It then places the box on the ground at the source actor's position and starts it in
 * the treasure-drop animation with a shadow renderer.
 */
package v01.MD.actor;

import v01.MD.R;
import app.battle.anim.ShadowDrawAnim;
import app.battle.anim.TreasureDropAnim;
import app.core.GlobalState;
import app.core.GameTypes.Rarity;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import battle.effects.UnitStatus;

public final class BasicDropBoxFactory
{
  public static Actor createBasicDropBox(Actor source, SpriteLayer layer, Rarity rarity)
  {
    Actor box = GlobalState.achievementManager.obtain();
    box.view = layer;
    box.cellIndex = 4;
    box.setUniformScale(0.25f);
    box.controller = new UnitStatus();
    int texRes = 0;

    switch (rarity)
    {
      case NORMAL:
        texRes = R.drawable.box_normal;
        break;

      case RARE:
        texRes = R.drawable.box_rare;
        break;

      case LEGENDARY:
        texRes = R.drawable.box_legend;
        break;

      case GOD:
        texRes = R.drawable.box_diamond;
        break;

      case ULTIMATE:
        // ULTIMATE is the last case, so it needs no break.
        texRes = R.drawable.box_ultimate;
    }

    box.flags = texRes;
    box.position.set(source.position);
    box.height = 0.0f;
    // The drift holds half the texture size. For example, a 64x48 texture gives (32, 24).
    box.drift.x = TextureManager.getTexture(texRes).width / 2.0f;
    box.drift.y = TextureManager.getTexture(texRes).height / 2.0f;
    box.stateMachine.changeState(TreasureDropAnim.getInstance());
    box.stateMachine.setRenderer(ShadowDrawAnim.getInstance());
    return box;
  }
}
