/*
 * A selectable unit icon built on SubUnitIconButton, used by UnitPanel. It draws the same
 * selection frame as EnchantEntry: when selected, a frame sprite goes one layer above the icon,
 * offset by the parent's position.
 */
package v01.MD.ad.hikitugi;

import v01.MD.R;
import app.util.Vector2;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import shop.EquipmentScreen;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.SubUnitIconButton;

public final class UnitEntry extends SubUnitIconButton {

    // カード選択用
    public boolean selected = false;

    /**
     * Static and shared by all icons. It is rewritten at the start of each selected draw.
     */
    private static Vector2 offset = new Vector2();

    public UnitEntry(SpriteLayer renderer, EquipmentScreen equipmentScreen, Vector2 pos, int unitidx) {
        super(renderer, equipmentScreen, pos, unitidx);
    }

    @Override
    public final boolean onPress(TouchPoint events) {
        super.onPress(events);

        // The press is forwarded, but the icon reports false on press and true on release.
        return false;
    }

    @Override
    public final boolean onRelease(TouchPoint events) {
        super.onRelease(events);

        return true;
    }

    @Override
    public final void onTouching(TouchPoint ev) {
        if (-1 != unitIndex) {
            // The touch is recorded only when the icon is bound to a unit, that is, when the index
            // is not -1.
            this.touch = ev;

            if (!visible) return;
        }
    }

    @Override
    public final void draw() {
        super.draw();

        if (selected) {
            // Reset first, so an icon without a parent draws its frame at its own position.
            offset.set(Vector2.ZERO);

            if (parent != null) {
                offset.set(parent.getPosition2());
            }

            // 選択枠を重ねて描画する
            float scale = 0.85f;
            // The frame goes on layer + 1 at 0.85 scale, 30 units lower on both axes from the icon
            // plus the parent offset.
            renderer.addSpriteTransformed(R.drawable.sikakuhuto200x200,
                    TextureManager.getTexture(R.drawable.sikakuhuto200x200).region,
                    layer + 1,
                    position.x + offset.x - 30, position.y + offset.y - 30,
                    // position
                    color,
                    scale, scale, // scale
                    0.0f,
                    0.0f,
                    0.0f
            );
        }

    }

}
