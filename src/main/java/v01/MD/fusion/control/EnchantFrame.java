/*
 * Draws rarity frame sprites over an enchantment on a sprite layer. GOD and ULTIMATE rarities get
 * both a top and a bottom frame, LEGENDARY only a top one, and any other rarity none. The chosen
 * resources and slots are kept in static fields, which each call overwrites before drawing.
 */
package v01.MD.fusion.control;

import v01.MD.R;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;

public final class EnchantFrame {

    /**
     * rightFrame and leftFrame are the layer slots for the top and bottom sprites: one above and
     * one below the given slot, clamped to 0..getLastSlot(). For example, slot 0 with last slot 5
     * puts the top frame on 1 and the bottom frame on 0.
     */
    static int rightFrame, leftFrame, topFrameRes,
            bottomFrameRes;
    /**
     * Only showBottomFrame has an explicit initializer, but every switch branch assigns both flags
     * before they are read.
     */
    static boolean showTopFrame,
            showBottomFrame = false;

    public EnchantFrame() {
    }

    public static void drawFrame(Enhancement effect, SpriteLayer layer, int slot,
            float centerX, float centerY,
            Color color, float alpha,
            float scaleX, float scaleY, float angle) {
        // A null effect draws nothing and leaves the static fields as they were.
        if (effect != null) {
            switch (effect.rarity) {
                case GOD:
                    showTopFrame = true;
                    topFrameRes = R.drawable.enchant_waku_diamond_top;
                    rightFrame = Math.min(layer.getLastSlot(), slot + 1);
                    showBottomFrame = true;
                    bottomFrameRes = R.drawable.enchant_waku_diamond_bot;
                    leftFrame = Math.max(0, slot - 1);

                    break;
                case ULTIMATE:
                    showTopFrame = true;
                    topFrameRes = R.drawable.enchant_waku_ult_top;
                    rightFrame = Math.min(layer.getLastSlot(), slot + 1);
                    showBottomFrame = true;
                    bottomFrameRes = R.drawable.enchant_waku_ult_bot;
                    leftFrame = Math.max(0, slot - 1);

                    break;
                case LEGENDARY:
                    showTopFrame = true;
                    topFrameRes = R.drawable.enchant_waku_leg_top;
                    rightFrame = Math.min(layer.getLastSlot(), slot + 1);
                    // LEGENDARY sets no bottom resource or leftFrame; clearing the flag keeps the
                    // values left by an earlier GOD or ULTIMATE call from being drawn.
                    showBottomFrame = false;

                    break;
                default:
                    // Clearing both flags keeps resource ids left over from a previous call from
                    // being drawn for an ordinary rarity.
                    showTopFrame = false;
                    showBottomFrame = false;
            }

            if (showTopFrame) {
                // The top sprite goes on the right-hand slot with the caller's position, colour,
                // alpha, scale and angle, and the bottom sprite below uses the same transform on
                // the left-hand slot.
                layer.addSpriteTransformed(
                        topFrameRes,
                        null,
                        rightFrame,
                        centerX,
                        centerY,
                        color,
                        alpha,
                        scaleX,
                        0.0f,
                        scaleY,
                        angle);
            }

            if (showBottomFrame) {
                layer.addSpriteTransformed(
                        bottomFrameRes,
                        null,
                        leftFrame,
                        centerX,
                        centerY,
                        color,
                        alpha,
                        scaleX,
                        0f,
                        scaleY,
                        angle);

            }

        }

    }
}
