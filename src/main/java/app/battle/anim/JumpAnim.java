/*
 * Squashes, stretches, fades and lifts an actor over 25 ticks, then ends its chain. onEnter must
 * run first: it zeroes tick and saves the start height in controller.ratio, which every phase adds
 * to height. Each phase sets both scales as a base value times 0.25.
 */
package app.battle.anim;

import v01.MD.draw.TextureManager;
import v01.MD.action.Action;
import v01.MD.actor.Actor;

/**
 * Squash-and-stretch animation that fades the actor out while lifting it,
 * then deactivates the chain after 25 ticks.
 */
public final class JumpAnim extends Action {
    private static JumpAnim INSTANCE = new JumpAnim();
    final int midFrame    = 8;
    final float startScale = 0.8f;
    final float scaleDelta = -0.85f;
    final int offsetFrames = 9;
    final int shrinkFrames = 8;
    final float scaleStep  = -1.85f;
    final float offsetStep = 1.5f;
    final float jumpHeight = 80.0f;

    /**
     * Static, so one value is shared by all actors using this action; it is rewritten from
     * actor.tick at the start of each onTick.
     */
    static int frame;

    public static JumpAnim getInstance() { return INSTANCE; }

    @Override
    public final void onEnter(Actor actor) {
        actor.tick = 0;
        actor.controller.ratio = actor.height;
    }

    @Override
    public final void onTick(Actor actor) {
        frame = actor.tick;
        // Ticks 0 to 7 squash: at tick 4, scaleX is 1.4 x 0.25 = 0.35 and scaleY is 0.575 x 0.25 ≈
        // 0.144.
        if (frame < midFrame) {
            float t = frame / 8.0f;
            actor.setScaleX(1.0f + startScale * t);
            actor.setScaleX(actor.getScaleXValue() * 0.25f);
            actor.setScaleY(1.0f + scaleDelta * t);
            actor.setScaleY(actor.getScaleY() * 0.25f);
            actor.height = TextureManager.getTexture(actor.flags).height *
                (actor.getScaleY() - 0.25f) / 2.0f + actor.controller.ratio;
        } else if (frame < midFrame + shrinkFrames + 1) {
            // Ticks 8 to 16 restart from 1.8 and 0.15, the values the first phase reaches at t 1,
            // and fade alpha by 1/17 per tick.
            float t = (frame - midFrame) / 17.0f;
            actor.setScaleX(1.8f + scaleStep * t);
            actor.setScaleX(actor.getScaleXValue() * 0.25f);
            actor.setScaleY(0.14999998f + offsetStep * t);
            actor.setScaleY(actor.getScaleY() * 0.25f);
            actor.color.alpha = 1.0f - t;
            actor.height = TextureManager.getTexture(actor.flags).height *
                (actor.getScaleY() - 0.25f) / 2.0f + actor.controller.ratio;
        } else if (frame < midFrame + shrinkFrames + 9) {
            // Ticks 17 to 24 also lift the actor by (tick - 17) / 8 x 80, reaching 70 at tick 24.
            float t = (frame - midFrame) / 17.0f;
            actor.setScaleX(1.8f + scaleStep * t);
            actor.setScaleX(actor.getScaleXValue() * 0.25f);
            actor.setScaleY(0.14999998f + offsetStep * t);
            actor.setScaleY(actor.getScaleY() * 0.25f);
            actor.color.alpha = 1.0f - t;
            actor.height = TextureManager.getTexture(actor.flags).height *
                (actor.getScaleY() - 0.25f) / 2.0f
                + ((frame - midFrame - offsetFrames) / 8.0f) * jumpHeight
                + actor.controller.ratio;
        }
        actor.tick++;
        // Tick 25 runs no phase, and the chain ends once tick passes 25.
        if (25 < actor.tick) {
            actor.deactivateChain();
        }
    }
}
