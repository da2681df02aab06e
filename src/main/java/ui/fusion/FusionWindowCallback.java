/*
 * Click action for the fusion window's confirm button. It opens FusionConfirm on the current
 * scene's confirm dialog and tooltip panel instead of fusing at once.
 */
package ui.fusion;

import v01.MD.fusion.control.FusionConfirm;
import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

final class FusionWindowCallback extends ClickAction
{
    final FusionWindow2 window;

    FusionWindowCallback(FusionWindow2 fusionWindow)
    {
        this.window = fusionWindow;
    }

    @Override
    public final void perform()
    {
        FusionConfirm.showConfirm(SceneManager.getCurrentView().confirmDialog, SceneManager.getCurrentView().tooltipPanel);
    }
}
