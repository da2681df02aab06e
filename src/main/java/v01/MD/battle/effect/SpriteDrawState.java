/*
 * Base drawing state, extended by ShadowState. It resets the tint to opaque white on entry, and
 * each tick draws the texture named by actor.flags, with no source region, at actor.scratch, read
 * right after getDriftPosition.
 */
package v01.MD.battle.effect;

import v01.MD.actor.Actor;
import v01.MD.action.Action;

public class SpriteDrawState extends Action
{
    public SpriteDrawState()
    {
        ;
    }

    @Override
    public void onEnter(Actor actor)
    {
        actor.color.setRgba(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void onTick(Actor actor)
    {
        actor.getDriftPosition();
        actor.view.addSprite(actor.flags, null, actor.computeCell(),
        actor.scratch.x, actor.scratch.y, actor.color);
    }

    private static SpriteDrawState instance = new SpriteDrawState();

    public static SpriteDrawState getInstance()
    {
        return instance;
    }
}
