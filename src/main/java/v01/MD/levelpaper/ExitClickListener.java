/*
 * Close-button action for LevelPaperScreen: unless the screen state is 2, it calls the result
 * view's closePaperOmake.
 */
package v01.MD.levelpaper;

import v01.MD.scene.SceneManager;
import v01.MD.input.ClickAction;

final class ExitClickListener extends ClickAction
{
    final LevelPaperScreen owner;

    ExitClickListener(LevelPaperScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void perform()
    {
        if (owner.state != 2)
        {
            SceneManager.getResultView().closePaperOmake();
        }
    }
}
