/*
 * An enchant slot at 0.8 scale that, while active is true, draws a ring sprite one layer above
 * itself each time draw runs. reset clears the flag, so a reused slot shows no ring until active
 * is set again. The ring uses the same texture and placement formula as AuraUnit, but without the
 * extra (2, 5).
 */
package ui.fusion;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.util.Vector2;

public final class PulseUnit extends EnchantSlot {

    private static final Color whiteTint = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    static Vector2 tmpOffset = new Vector2();

    private FloatRect sprite;

    private Vector2 sizeVector;

    public boolean active = false;

    public PulseUnit(SpriteLayer spriteLayer) {
        super(spriteLayer);
        setScale(0.8f, 0.8f);

        TextureManager.load(R.drawable.maru160x160tyairo);
        sprite = TextureManager.getTexture(R.drawable.maru160x160tyairo).region;
        sizeVector = new Vector2(imageCenter);
        // The 32 added here is subtracted in draw, so the ring is placed at position + imageCenter
        // and pivots on sizeVector.
        sizeVector.add(32, 32);
    }

    @Override
    public final void reset() {
        super.reset();
        active = false;
    }


    @Override
    public final void draw() {
        // The slot is drawn even when inactive; only the ring is skipped.
        super.draw();
        if (!active) return;
        if (!visible) return;

        if (parent == null || parent.isVisible()) {
            tmpOffset.set(Vector2.ZERO);

            // The borrowed colour is returned to GlobalState.scoreManager once the sprite is
            // queued.
            Color c = (Color) GlobalState.scoreManager.obtain();
            c.copyFrom(whiteTint);

            if (parent != null) {
                tmpOffset.set(parent.getPosition2());
                c.multiply(parent.getDrawable());
            }

            renderer.addSpriteTransformed(
                    R.drawable.maru160x160tyairo,
                    sprite,
                    layer + 1,
                    position.x + tmpOffset.x + sizeVector.x - 32,
                    position.y + tmpOffset.y + sizeVector.y - 32,
                    c, scaleX * scale, scaleY * scale,
                    0.0f, sizeVector.x, sizeVector.y
            );

            GlobalState.scoreManager.release(c);
        }
    }

}
