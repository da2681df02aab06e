/*
 * Draws the actor shifted by its step and turn offsets. While the unit cannot act and a ring flash
 * is running, it also draws an overlay using ring.hp, with the same fade curve as
 * GaugeState.drawBar.
 */
package v01.MD.battle.effect;

import v01.MD.actor.Actor;
import app.core.GlobalState;
import app.text.draw.Color;
import battle.effects.BattleUnit;
import app.util.Vector2;

public final class ShadowState extends SpriteDrawState
{
    public ShadowState()
    {
        ;
    }

    @Override
    public final void onEnter(Actor actor)
    {
        actor.color.setRgba(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public final void onTick(Actor actor)
    {
        // shadowOffset is one static vector shared by every actor and rewritten each tick before
        // use.
        shadowOffset.x = actor.stepOffset.x + actor.turnOffset.x;
        shadowOffset.y = actor.stepOffset.y + actor.turnOffset.y;
        actor.getDriftPosition();
        actor.view.addSprite(actor.flags, null, actor.computeCell(), actor.scratch.x + shadowOffset.x,
        actor.scratch.y + shadowOffset.y, actor.color);

        final BattleUnit ring = actor.animator;
        final int frameIndex = ring.hp;

        // Units that can act get no overlay here, unlike drawBar, which draws the flash for both.
        if (!actor.unit.canAct() && (ring.turn > 0))
        {
            final float ratio = ring.damage / (float)ring.turn;
            final Color tint = (Color)GlobalState.scoreManager.obtain();
            tint.copyFrom(ring.gauge);

            if (ratio < 0.2f)
            {
                tint.alpha = (ratio / 0.2f) * 0.4f;
            }
            else
            {
                tint.alpha = ((1.0f - ratio) / 0.8f) * 0.4f;
            }

            // The overlay is placed from actor.position, while the body uses scratch; both get the
            // step and turn offset.
            actor.view.addSpriteTransformed(frameIndex, null, actor.computeCell(),
            actor.position.x + shadowOffset.x, actor.position.y + shadowOffset.y, tint,
            actor.getScaleX(), actor.getScaleX(), 0.0f, actor.drift.x, actor.drift.y);
            GlobalState.scoreManager.release(tint);
        }
    }

    private static ShadowState instance = new ShadowState();
    private static Vector2 shadowOffset = new Vector2();

    public static ShadowState getInstance()
    {
        return instance;
    }
}
