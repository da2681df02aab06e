/*
 * Adds a layer-7 button that pairs the close icon with a white background image. Its grayColor is
 * set to white at 40% alpha, and it runs its ClickAction on every press before UiWidget's own
 * press handling.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

/**
 * 半透明の白い背景付きボタン
 */
public final class ColoredButton extends UiWidget {
    /** ボタン押下時に実行するアクション */
    private ClickAction action;
    /**
     * This is a shared constant, so each button copies it into grayColor instead of holding the
     * shared instance.
     */
    private static final Color translucentWhite = new Color(1.0f, 1.0f, 1.0f, 0.4f);

    /** 半透明の白色ボタンを生成する */
    public ColoredButton(SpriteLayer renderer, ClickAction action, Vector2 pos) {
        super(renderer, R.drawable.button_close, R.drawable.button_96x96_white);
        layer = 7;
        this.action = action;
        offScreen = new Vector2(pos);
        grayColor.copyFrom(translucentWhite);
        // This is called last, once the images, layer, offScreen position and tint are in place.
        updateCollider();
    }

    /** 押下時にアクションを実行する */
    @Override
    public final boolean onPress(TouchPoint touch) {
        action.perform();
        return super.onPress(touch);
    }
}
