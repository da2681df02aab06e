/*
 * Draws a ground shadow under a raised actor and then the actor's sprite, lifted by its height and
 * using its scales, angle and drift; it never ends the chain.
 */
package app.battle.anim;

import app.text.draw.Color;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import v01.MD.R;
import v01.MD.action.Action;
import v01.MD.actor.Actor;

/**
 * Draws a shadow beneath the sprite then the sprite itself
 * with the current rot/scale.
 * Does NOT call deactivateChain.
 */
public final class ShadowDrawAnim extends Action {
    private static ShadowDrawAnim INSTANCE = new ShadowDrawAnim();

    public static ShadowDrawAnim getInstance() { return INSTANCE; }

    @Override
    public final void onTick(Actor actor) {
        FloatRect shadowRegion = TextureManager
            .getTexture(R.drawable.battle_shadow).region;

        // f = max(0.5, 1 - height/256)
        float f = 1.0f - actor.height / 256.0f;
        // The clamp keeps the shadow from vanishing: height 64 gives f 0.75 and alpha 0.525, and a
        // height of 128 or more gives 0.35.
        if (f < 0.5f) f = 0.5f;
        float alpha = 0.7f * f;

        // Draw shadow (only if height > 0)
        if (actor.height > 0.0f) {
            // The shadow is drawn at ground level rather than lifted and pivots on its own centre.
            // The faded value goes in the horizontal scale slot, so a higher actor gets a narrower
            // shadow.
            actor.view.addSpriteTransformed(
                R.drawable.battle_shadow,
                shadowRegion,
                actor.computeCell(),
                actor.position.x,
                actor.position.y - 2.0f,
                Color.SHADOW,
                alpha, 1.0f,
                0.0f,
                shadowRegion.width / 2.0f,
                shadowRegion.height / 2.0f
            );
        }

        // Draw sprite
        actor.view.addSpriteTransformed(
            actor.flags, null, actor.computeCell(),
            actor.position.x, actor.position.y + actor.height,
            actor.color,
            actor.getScaleXValue(), actor.getScaleY(),
            actor.angle,
            actor.drift.x, actor.drift.y
        );
    }
}
