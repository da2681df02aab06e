/*
 * Adds a battle-screen button whose icon is taken from battleCameraButtons at index
 * GameState.busyCount. Pressing it moves MapCamera back one zoom level and then hands the touch to
 * UiWidget.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;

/**
 * 戦闘画面でズーム段階を戻すボタン
 */
public final class BattleButton extends UiWidget {
    // カメラアイコンの画像リソースID
    private static final int cameraImage = ImageResources.battleCameraButtons[GameState.busyCount];

    /** カメラ戻しボタンを生成する */
    public BattleButton(SpriteLayer renderer) {
        super(renderer, cameraImage, R.drawable.battle_button_overlay);
        layer = 1;
    }

    /** タッチ時にズームを段階的に戻す */
    @Override
    public final boolean onPress(TouchPoint touch) {
        // The zoom step runs before the base handler, so it happens whatever the base press
        // returns.
        MapCamera.prevZoomLevel();
        return super.onPress(touch);
    }
}
