/*
 * Draws an enchant slot at 0.8 scale plus a separate ring sprite, and opens the shared detail
 * panel when a filled slot is touched. draw only draws the slot. The ring appears only when a
 * caller also invokes drawAura, which renders it one layer above the slot using a colour borrowed
 * from GlobalState.scoreManager.
 */
package ui.fusion;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.fusion.control.EnchantEquipManager;
import v01.MD.input.TouchPoint;
import app.util.Vector2;

public final class AuraUnit extends EnchantSlot {
    private static final Color whiteTint = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    static Vector2 tmpOffset = new Vector2();

    private FloatRect sprite;
    private Vector2 sizeVector;

    public AuraUnit(SpriteLayer spriteLayer) {
        super(spriteLayer);
        setScale(0.8f, 0.8f);

        TextureManager.load(R.drawable.maru160x160tyairo);
        sprite = TextureManager.getTexture(R.drawable.maru160x160tyairo).region;
        // sizeVector is imageCenter plus (32, 32). drawAura subtracts the 32 again, so the ring
        // lands at the image centre, and sizeVector also serves as the ring's pivot.
        sizeVector = new Vector2(imageCenter);
        sizeVector.add(32, 32);
    }

    @Override
    public final void reset() {
        super.reset();
        color.alpha = 1.0f;
    }

    @Override
    public final boolean handleTouch(TouchPoint tp) {
        // An empty slot reports the touch as unhandled and skips the base handling, so the panel
        // is not opened for it.
        if (enchant == null) return false;
        return super.handleTouch(tp);
    }

    @Override
    public final void onTouching(TouchPoint tp) {
        panel.bind(enchant);
        panel.position.set(position);
        // The panel is offset by (80, 80) from the slot, moved by the parent position, then
        // clampPosition pulls it back into range before it opens and the enchant is selected.
        panel.position.add(80, 80);
        panel.position.add(parent.getPosition2());
        panel.clampPosition();
        panel.open();
        EnchantEquipManager.selectEnchant(enchant);
        super.onTouching(tp);
    }

    @Override
    public final void draw() {
        super.draw();
    }

    public final void drawAura() {
        if (!visible) return;
        if (parent == null || parent.isVisible()) {
            tmpOffset.set(Vector2.ZERO);

            Color c = (Color) GlobalState.scoreManager.obtain();
            c.copyFrom(whiteTint);

            if (parent != null) {
                tmpOffset.set(parent.getPosition2());
                c.multiply(parent.getDrawable());
            }

            // With imageCenter (40, 40) and the parent at (100, 0), a slot at (10, 20) puts the
            // ring at x = 10 + 100 + 72 - 32 + 2 = 152 and y = 20 + 0 + 72 - 32 + 5 = 65.
            renderer.addSpriteTransformed(
                    R.drawable.maru160x160tyairo,
                    sprite,
                    layer + 1,
                    position.x + tmpOffset.x + sizeVector.x - 32 + 2,
                    position.y + tmpOffset.y + sizeVector.y - 32 + 5,
                    c, scaleX * scale, scaleY * scale,
                    0.0f, sizeVector.x, sizeVector.y
            );

            GlobalState.scoreManager.release(c);
        }
    }
}
