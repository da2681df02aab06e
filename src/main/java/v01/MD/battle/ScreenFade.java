/*
 * Full-screen colour overlay eased toward a target one frame at a time. fadeTo sets the target
 * colour and frame count, update moves the current colour toward it, and render draws the result.
 */
package v01.MD.battle;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteInfo;
import v01.MD.draw.TextureManager;

public final class ScreenFade {
    public static final Color CLEAR_WHITE;
    public static final Color BLUE_TINT;
    public static final Color PURPLE_TINT;
    private static Color current;
    private static Color target;
    private static int remainingFrames;

    static {
        CLEAR_WHITE = new Color(1.0f, 1.0f, 1.0f, 0.0f);
        BLUE_TINT = new Color(0.0f, 0.0f, 0.7f, 0.25f);
        PURPLE_TINT = new Color(0.1f, 0.0f, 0.2f, 0.3f);
        ScreenFade.current = new Color();
        ScreenFade.target = new Color();
        ScreenFade.reset();
    }

    /**
     * Makes the overlay fully transparent and stops any fade in progress; the target colour is
     * left as it was.
     */
    public static void reset() {
        ScreenFade.current.copyFrom(ScreenFade.CLEAR_WHITE);
        remainingFrames = 0;
    }

    public static void fadeTo(Color color, int duration) {
        ScreenFade.target.copyFrom(color);
        remainingFrames = duration;
    }

    public static void update() {
        // Each channel closes 1/remainingFrames of its gap, so it lands on the target on the last
        // frame. Example: alpha from 0 toward 0.3 over 3 frames goes 0.1, 0.2, 0.3.
        if (remainingFrames > 0) {
            current.red += (ScreenFade.target.red - ScreenFade.current.red) / remainingFrames;
            current.green += (ScreenFade.target.green - ScreenFade.current.green) / remainingFrames;
            current.blue += (ScreenFade.target.blue - ScreenFade.current.blue) / remainingFrames;
            current.alpha += (ScreenFade.target.alpha - ScreenFade.current.alpha) / remainingFrames;
            --remainingFrames;
        }
    }

    public static void render() {
        SpriteInfo spriteInfo = TextureManager.getTexture(R.drawable.whitescreen);
        if (ScreenFade.current.alpha != 0.0f) {
            // Scales the white texture by design size over texture size so it covers the whole
            // screen.
            DrawManager.mapLayer4.addSpriteTransformed(R.drawable.whitescreen, null, 0, 0.0f, 0.0f, ScreenFade.current, GlobalState.designWidth / spriteInfo.width, GlobalState.designHeight / spriteInfo.height, 0.0f, 0.0f, 0.0f);
        }
    }
}
