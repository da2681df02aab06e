/*
 * Click handler that leaves battle: it switches to a StageScene2 built from the battle's level
 * result, using the scene's game-over delay and 60, sets battle state 6, then closes the menu
 * window.
 */
package survival.weekly;

import v01.MD.input.ClickAction;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.StageScene2;

final class ConfirmAction extends ClickAction
{
    final SurvivalMenu menu;

    ConfirmAction (final SurvivalMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final void perform ()
    {
        final BattleScene scene = SceneManager.getGameScene ();
        SceneManager.setScene (new StageScene2 (scene.levelResult),
                               scene.gameOverDelay, 60);
        scene.battleState = 6;

        menu.button.startClose ();
    }
}
