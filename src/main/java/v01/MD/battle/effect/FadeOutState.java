/*
 * Draws the actor's texture cropped and faded by frameCount over 120 frames, writing the crop into
 * the unit's zone rectangle. OpeningState pairs this renderer with DelayState, which resets
 * frameCount on entry and counts it up.
 */
package v01.MD.battle.effect;

import v01.MD.actor.Actor;
import v01.MD.action.Action;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import game.fighter.frames.Unit;

public final class FadeOutState extends Action
{
    public FadeOutState()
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
        FloatRect zone;
        FloatRect glyph;
        data = actor.unit;
        zone = data.zone;
        glyph = TextureManager.getTexture(actor.flags).region;

        // crop the sprite from the bottom and fade it out over 120 frames
        final float n = actor.frameCount / 120.0f;
        // At frameCount 60, n is 0.5, so the crop keeps the top half of the glyph and alpha is
        // 0.5; at 120 both reach 0.
        final float yOffset = glyph.height * n;
        zone.left = 0.0f;
        zone.top = 0.0f;
        zone.right = glyph.width;
        zone.bottom = glyph.height - yOffset;
        zone.width = zone.right;
        zone.height = zone.bottom;
        actor.color.alpha = 1.0f - n;
        actor.getDriftPosition();
        actor.view.addSprite(actor.flags, zone, actor.computeCell(), actor.scratch.x + 0.0f,
        actor.scratch.y, actor.color);
    }

    private static FadeOutState instance = new FadeOutState();

    public static FadeOutState getInstance()
    {
        return instance;
    }
}
