/*
 * Adds a close button that draws only its front image. On each press it runs a caller-supplied
 * ClickAction and then passes the touch to UiWidget.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

/**
 * 閉じるボタン
 */
public final class CloseButton extends UiWidget {
    // 押下時に実行するアクション
    public ClickAction action;

    /** 閉じるボタンを生成する */
    public CloseButton(SpriteLayer renderer, ClickAction action, int layer, Vector2 pos) {
        // Position and offScreen both start from the caller's pos, and the layer is taken from the
        // caller instead of a fixed value.
        super(renderer, R.drawable.button_close, 0);
        this.action = action;
        position = new Vector2(pos);
        offScreen = new Vector2(pos);
        this.layer = layer;
    }

    @Override
    public final void draw() {
        drawFront();
    }

    /** 押下時にアクションを実行する */
    @Override
    public final boolean onPress(TouchPoint touch) {
        // The action must be non-null, because it is called without a check on every press.
        action.perform();
        return super.onPress(touch);
    }
}
