package v01.MD.scene;

import v01.MD.input.ClickAction;

/**
 * Click handler of the world map's video button: shows the rewarded ad loaded for it.
 */
final class VideoPlayButtonListener extends ClickAction {

    final IntermissionScene2 owner;

    VideoPlayButtonListener(IntermissionScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final void perform() {
        app.core.GlobalState.activity.loadRewardAd();
    }
}
