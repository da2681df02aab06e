/*
 * Ok-button action for LevelPaperScreen: unless the screen state is 2, it calls the result view's
 * closePaperStart with the selected floor as a zero-based index and id 9999.
 */
package v01.MD.levelpaper;

import v01.MD.scene.SceneManager;
import v01.MD.input.ClickAction;

final class BackClickListener extends ClickAction
{
    final LevelPaperScreen owner;
    final int sceneId;

    BackClickListener(LevelPaperScreen owner)
    {
        this.owner = owner;
        sceneId = 9999;
    }

    @Override
    public final void perform()
    {
        if (owner.state != 2)
        {
            SceneManager.getResultView().closePaperStart(owner.floorSelector.getFloorNo() - 1, sceneId);
        }
    }
}
