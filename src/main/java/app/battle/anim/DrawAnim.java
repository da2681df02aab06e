package app.battle.anim;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

/**
 * Basic sprite draw animation.
 * Draws the sprite at its current position and height.
 */
public final class DrawAnim extends Action {
    private static DrawAnim INSTANCE = new DrawAnim();

    public static DrawAnim getInstance() { return INSTANCE; }

    @Override
    public final void onTick(Actor actor) {
        // The sprite is lifted by height above its ground position and drawn with no rotation.
        actor.view.addSpriteTransformed(
            actor.flags, null, actor.computeCell(),
            actor.position.x, actor.position.y + actor.height,
            actor.color,
            actor.getScaleX(), actor.getScaleY(),
            0.0f,
            actor.drift.x, actor.drift.y
        );
    }
}
