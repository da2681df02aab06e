/*
 * Adds a layer-1 mercenary button at scale 1 that runs its ClickAction only while enabled. The
 * press still goes through UiWidget's press handling either way.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import app.text.draw.SpriteLayer;

/**
 * 傭兵ボタン
 */
public class MercenaryButton extends UiWidget {
    /** 押下時に実行するアクション */
    private ClickAction action;

    /** 傭兵ボタンを生成する */
    public MercenaryButton(SpriteLayer renderer, ClickAction action) {
        super(renderer, R.drawable.battle_button_mercenary, 0);
        layer = 1;
        this.action = action;
        setScale(1.0f, 1.0f);
    }

    /** 有効時にアクションを実行する */
    @Override
    public final boolean onPress(TouchPoint touch) {
        // Enabled is checked on each press, so toggling it takes effect at once.
        if (enabled) {
            action.perform();
        }
        return super.onPress(touch);
    }
}
