/*
 * Draws an actor and, above it, a gauge frame plus a fill bar cropped to the unit's action ratio.
 * For barricade units the bar is shrunk further by the HP ratio. Positions are built in two pooled
 * vectors from GlobalState.unlockManager, which are released at the end of each tick. The crop is
 * written into the unit's own zone rectangle.
 */
package v01.MD.battle.effect;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.action.Action;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import game.fighter.frames.Unit;
import app.util.Vector2;

public final class BarGaugeState extends Action
{
    public BarGaugeState()
    {
        ;
    }

    @Override
    public final void onEnter(Actor actor)
    {
    }

    @Override
    public final void onTick(Actor actor)
    {
        final Unit   data;
        final Vector2 agBar;
        final Vector2 agBox2D;
        final float avgEnergy;
        FloatRect zone, glyph;
        float     xOffset;
        float offsetX;

        actor.getDriftPosition();
        // The body sprite comes from entity.imageId, not actor.clip.
        actor.view.addSprite(actor.unit.entity.imageId, null, actor.computeCell(), actor.scratch.x, actor.scratch.y, actor.color);
        agBar = GlobalState.unlockManager.obtain();
        agBox2D = GlobalState.unlockManager.obtain();
        agBar.set(actor.position);
        // The frame sits 24 to the left of the actor and at region height minus 19 along y. The
        // fill is drawn one unit further along each axis.
        agBar.x += -24.0f;
        agBar.y += actor.animation.regions[0][0].height - 24.0f + 5.0f;
        agBox2D.set(agBar);
        agBox2D.add(1.0f, 1.0f);
        actor.view.addSprite(R.drawable.battle_gauge_frame, null, actor.view.getSlotCount() - 1, agBar.x, agBar.y, Color.WHITE);

        data = actor.unit;
        avgEnergy = actor.unit.currentAction.getValue()
        / actor.unit.actionLimit.getValue();
        // Capped at 1.0 so an over-full action value draws no wider than the texture; no lower
        // bound is applied.
        offsetX = (avgEnergy > 1.0f) ?
        1.0f : avgEnergy;

        if (actor.unit.entity.isBarricade())
        {
            // For example, action 30 of 60 and HP 40 of 80 give 0.5 × 0.5 = 0.25.
            offsetX  *= actor.unit.getCurrentHp()
            / actor.unit.getMaxHpValue();
        }

        zone = data.zone;
        glyph = TextureManager.getTexture(R.drawable.battle_gauge_c).region;
        xOffset = offsetX * glyph.width;
        zone.left = glyph.left;
        zone.top = glyph.top;
        zone.height = glyph.height;
        // Right and bottom are inclusive, hence the minus 1: a 48-wide glyph at ratio 0.25 gives
        // width 12 and right = left + 11.
        zone.width = xOffset;
        zone.right = zone.width + zone.left - 1.0f;
        zone.bottom = zone.top + zone.height - 1.0f;
        actor.view.addSprite(R.drawable.battle_gauge_c, zone, actor.view.getSlotCount() - 1, agBox2D.x, agBox2D.y, Color.WHITE);
        GlobalState.unlockManager.release(agBar);
        GlobalState.unlockManager.release(agBox2D);
    }

    private static BarGaugeState instance = new BarGaugeState();

    public static BarGaugeState getInstance()
    {
        return instance;
    }
}
