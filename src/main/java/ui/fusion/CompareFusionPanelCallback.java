/*
 * Click action for the compare panel's fuse button: performing it starts fusion through
 * FusionManager.executeFusion.
 */
package ui.fusion;

import v01.MD.fusion.control.FusionManager;
import v01.MD.input.ClickAction;

final class CompareFusionPanelCallback extends ClickAction
{
    final CompareFusionPanel panel;

    CompareFusionPanelCallback(CompareFusionPanel cp)
    {
        this.panel = cp;
    }

    @Override
    public final void perform()
    {
        FusionManager.executeFusion();
    }
}
