/*
 * Click handler that sets the current view of SceneManager's loading scene to modeEight.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;
import app.util.SideMenu;

final class CastleButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    CastleButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        // The owner is not consulted: the view is looked up from SceneManager on each click.
        SceneManager.getLoadingScene().getCurrentView()
                .setMode(SideMenu.MenuMode.modeEight);
    }
}
