/*
 * Waits a fixed time: onEnter zeroes frameCount, the first tick plays a sound, and from the 120th
 * tick on the actor's chain is deactivated.
 */
package v01.MD.battle.effect;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.action.Action;
import v01.MD.game.sound.SoundManager;

public final class DelayState extends Action
{
    public DelayState()
    {
        ;
    }

    @Override
    public final void onEnter(Actor actor)
    {
        actor.frameCount = 0;
    }

    @Override
    public final void onTick(Actor actor)
    {
        actor.frameCount++;
        final SoundManager sound;

        if (actor.frameCount == 1)
        {
            sound = SoundManager.instance;
            sound.playSound(R.raw.se_mm_don19);
        }

        // FadeOutState reads the same frameCount, so its 120-frame fade ends as this fires.
        if (actor.frameCount >= 120)
        {
            actor.deactivateChain();
        }
    }

    private static DelayState instance = new DelayState();

    public static DelayState getInstance()
    {
        return instance;
    }
}
