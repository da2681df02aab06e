/*
 * Adds an option-group icon that sets its color to white while pressed and sky blue otherwise,
 * then defers to OptionButton's drawing.
 */
package v01.MD.battle.button;

import app.text.draw.Color;
import app.text.draw.SpriteLayer;

/**
 * オプションボタンのアイコン（色付きトグル表示）
 */
public final class ToggleIconNode extends OptionButton {

    /** アイコンノードを生成する */
    public ToggleIconNode(SpriteLayer renderer, int size, OptionGroup group) {
        // Size is passed as both width and height, giving a square icon.
        super(renderer, 4, size, size, group, null);
    }

    /** 状態に応じて色を切り替えて描画する */
    @Override
    public final void draw() {
        if (pressed) {
            color.copyFrom(Color.WHITE);
        } else {
            color.copyFrom(Color.SKY_BLUE);
        }
        super.draw();
    }
}
