/*
 * Shows a sprite with a text label at a position and fades it out after a time. show places it,
 * sets the text and starts a fade-in from zero. update must then run every frame: it draws first,
 * then moves alpha by fadeStep toward fadeTarget, or toward zero once displayFrames frames have
 * passed. Reaching zero hides the message. A persistent message is visible from construction, is
 * drawn at whatever alpha sprite holds, and never fades or hides on its own.
 */
package app.text.draw;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.util.DebugLog;
import app.util.Vector2;

public final class HelpMessage {
    private int layerId;
    private boolean fadingIn;
    private boolean fadingOut;
    public float fadeStep = 0.06f;
    public float fadeTarget = 0.9f;
    public int displayFrames = 0;
    private int frameCounter = 0;
    public Vector2 position = new Vector2(0.0f, 0.0f);
    public Vector2 textPosition = new Vector2(110.0f, 0.0f);
    /** Offset of the message from its owner's origin; the owner adds it when placing position. */
    public Vector2 offset = new Vector2();
    private SpriteLayer renderer;
    private int resourceId;
    public BitmapLabel label;
    private boolean persistent;
    private boolean visible;
    public Color sprite;

    public HelpMessage(SpriteLayer renderer, int resId, boolean isPersistent) {
        this.renderer = renderer;
        this.resourceId = resId;
        label = new BitmapLabel(renderer);
        label.fontSize = 32;
        label.setTextAndRefresh("");
        label.bold = true;
        label.depth = resId;
        persistent = isPersistent;
        visible = isPersistent;
        // Parks the message far off screen until show gives it a real position.
        position.set(-1000.0f, -1000.0f);
        sprite = new Color();
    }

    public final void update() {
        if (!visible) {
            return;
        }
        renderer.addSprite(layerId, null, resourceId, position.x, position.y, sprite);
        label.color.copyFrom(sprite);
        label.draw(position);
        if (persistent) {
            return;
        }
        // Only non-persistent messages count frames; show sets displayFrames to 60, so about 60
        // updates later the fade-out starts and overrides any fade-in still running.
        frameCounter++;
        if (frameCounter > displayFrames) {
            fadingIn = false;
            fadingOut = true;
        }
        // Alpha is clamped to fadeTarget; with the defaults 0.06 and 0.9 the fade-in takes about
        // 15 updates, and the fade-out takes as many.
        if (fadingIn && sprite.alpha < fadeTarget) {
            sprite.alpha += fadeStep;
            if (sprite.alpha >= fadeTarget) {
                sprite.alpha = fadeTarget;
                fadingIn = false;
            }
        }
        if (fadingOut && sprite.alpha > 0.0f) {
            sprite.alpha -= fadeStep;
            if (sprite.alpha <= 0.0f) {
                sprite.alpha = 0.0f;
                fadingOut = false;
                visible = false;
            }
        }
    }

    public final void show(UiMessage messageId, Vector2 pos) {
        visible = true;
        position.set(pos);
        label.setTextAndRefresh(Messages.getText(messageId));
        label.setPosition(pos.x, pos.y);
        // The second call replaces the first, leaving the label's own position at (0,0); update
        // passes position to label.draw when it draws the label.
        label.setPosition(0.0f, 0.0f);
        displayFrames = 60;
        frameCounter = 0;
        DebugLog.log("HelpMessage", "display");
        visible = true;
        // Restarts the fade from fully transparent even if the message was already showing.
        sprite.alpha = 0.0f;
        fadingIn = true;
        fadingOut = false;
    }
}
