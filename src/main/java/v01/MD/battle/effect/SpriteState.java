/*
 * Draws like SpriteDrawState, except that the source region is the first frame of the actor's
 * animation, regions[0][0], rather than none. Entry resets the tint to opaque white.
 */
package v01.MD.battle.effect;

import v01.MD.actor.Actor;
import v01.MD.action.Action;

public final class SpriteState extends Action
{
    public SpriteState()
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
        actor.getDriftPosition();
        actor.view.addSprite(actor.flags, actor.animation.regions[0][0], actor.computeCell(),
        actor.scratch.x, actor.scratch.y, actor.color);
    }

    private static SpriteState instance = new SpriteState();

    public static SpriteState getInstance()
    {
        return instance;
    }
}
