/*
 * A state that lasts one tick. Entering plays a sound. The first tick clears the scene's selection
 * if it points at this actor, then hands the actor to DelayState with FadeOutState as its
 * renderer.
 */
package v01.MD.battle.effect;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.action.Action;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import v01.MD.game.sound.SoundManager;

public class OpeningState extends Action
{
    public OpeningState()
    {
        ;
    }

    @Override
    public final void onEnter(Actor actor)
    {
        final SoundManager sound = SoundManager.instance;

        sound.playSound(R.raw.se_mm_don19);
    }

    @Override
    public final void onTick(Actor actor)
    {
        final BattleScene sceneManager;

        sceneManager = SceneManager.getGameScene();

        // Cleared before the actor starts fading, so the scene no longer holds it as the selected
        // unit.
        if (sceneManager.getSelectedUnit() == actor)
        {
            sceneManager.resetSelection();
        }

        actor.stateMachine.changeState(DelayState.getInstance());
        actor.stateMachine.setRenderer(FadeOutState.getInstance());
    }

    private static OpeningState instance = new OpeningState();

    public static OpeningState getInstance()
    {
        return instance;
    }
}
