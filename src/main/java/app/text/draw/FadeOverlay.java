/*
 * Draws one full-screen navy tint at the given alpha by stretching the white screen texture by
 * design size over texture size; the Color is borrowed from GlobalState.scoreManager and released
 * after the draw call.
 */
package app.text.draw;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.draw.TextureManager;

public final class FadeOverlay {
    public static void drawFade(SpriteLayer renderer, int layerId, float alpha) {
        Color tempColor = (Color) GlobalState.scoreManager.obtain();
        tempColor.copyFrom(Color.NAVY);
        tempColor.alpha = alpha;
        SpriteInfo sprite = TextureManager.getTexture(R.drawable.whitescreen);
        renderer.addSpriteTransformed(sprite.id, null, layerId, 0.0f, 0.0f, tempColor, GlobalState.designWidth / sprite.width, GlobalState.designHeight / sprite.height, 0.0f, 0.0f, 0.0f);
        GlobalState.scoreManager.release(tempColor);
    }
}
