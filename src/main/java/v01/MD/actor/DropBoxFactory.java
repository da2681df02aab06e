/*
 * Builds a treasure box the same way as the basic factory, then makes it fly out from the source.
 * It picks a random landing point within 72 units of the source on each axis and clamps that point
 * to the map's pixel bounds. It then gives the box a velocity that covers the distance to that
 * point in the 40 steps set by jumpDuration.
 */
package v01.MD.actor;

import v01.MD.R;
import app.battle.anim.RiseAnim;
import app.battle.anim.ShadowDrawAnim;
import app.core.GlobalState;
import app.core.GameTypes.Rarity;
import app.map.MapBattle;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import battle.effects.UnitStatus;

public final class DropBoxFactory
{
  public static Actor createDropBox(Actor source, SpriteLayer layer, Rarity rarity)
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
        texRes = R.drawable.box_ultimate;
    }

    box.flags = texRes;
    box.position.set(source.position);
    box.height = 0.0f;
    box.drift.x = TextureManager.getTexture(texRes).width / 2.0f;
    box.drift.y = TextureManager.getTexture(texRes).height / 2.0f;
    box.previousPosition.set(source.position);
    // nextDouble() * 2 - 1 lies in [-1, 1), so each axis moves up to 72 either way. For example, a
    // draw of 0.75 gives +36.
    box.previousPosition.x += ((float) GlobalState.randomGenerator.nextDouble() * 2.0f - 1.0f) * 72.0f;
    box.previousPosition.y += ((float) GlobalState.randomGenerator.nextDouble() * 2.0f - 1.0f) * 72.0f;

    if (box.previousPosition.x < 0.0f)
    {
      box.previousPosition.x = 0.0f;
    }

    // The map size is counted in cells, so multiplying by 48 gives the pixel limit. For example, a
    // map 20 cells wide caps x at 960.
    if (box.previousPosition.x > (float) (MapBattle.mapWidth * 48))
    {
      box.previousPosition.x = (float) (MapBattle.mapWidth * 48);
    }

    if (box.previousPosition.y < 0.0f)
    {
      box.previousPosition.y = 0.0f;
    }

    if (box.previousPosition.y > (float) (MapBattle.mapHeight * 48))
    {
      box.previousPosition.y = (float) (MapBattle.mapHeight * 48);
    }

    box.jumpElapsed = 0.0f;
    box.jumpDuration = 40.0f;
    // The velocity is (landing point - start) / 40. For example, a point 72 units to the right
    // gives 1.8 per step, so 40 steps cover the whole offset.
    box.velocity.set(box.previousPosition);
    box.velocity.subtract(box.position);
    box.velocity.divide(40.0f);
    box.controller = new UnitStatus();
    box.stateMachine.changeState(RiseAnim.getInstance());
    box.stateMachine.setRenderer(ShadowDrawAnim.getInstance());
    return box;
  }
}
