/*
 * A touch-hint sprite that pulses in size and draws a fading white copy of itself one layer above.
 * update advances two Emitters, one bouncing on channel B for the scale and one looping on channel
 * A for the overlay alpha. draw then renders the base sprite and, when visible, the white overlay,
 * using pooled vector and colour objects. Both images are looked up by GameState.busyCount, once
 * in the constructor and again on each draw.
 */
package v01.MD.ad.tutorial;

import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.util.BaseSprite;
import app.util.Vector2;
import v01.MD.game.anim.Animation;
import v01.MD.game.anim.Emitter;

public final class TutorialHint extends BaseSprite {

    private Emitter scaleTween;
    private Emitter fadeTween;

    public TutorialHint(SpriteLayer layer, int depth) {
        super(ImageResources.tutorialTouchImages[GameState.busyCount], layer, depth);
        TextureManager.load(ImageResources.tutorialTouchWhiteImages[GameState.busyCount]);

        scaleTween = new Emitter();
        scaleTween.startChannelB(Animation.EaseKind.SMOOTH, Animation.PlayModeKind.BOUNCE, 1.1f, 1.0f, 60);
        scaleTween.stopAll();
        scaleTween.setAllScale(60.0f);
        scaleTween.rewindChannelB();

        fadeTween = new Emitter();
        fadeTween.startChannelA(Animation.EaseKind.LINEAR, Animation.PlayModeKind.LOOP, 0.4f, 0.0f, 20);
        fadeTween.stopAll();
        fadeTween.setAllScale(20.0f);
        fadeTween.rewindChannelA();
    }

    public final void update() {
        scaleTween.advanceAll();
        fadeTween.advanceAll();
        baseScale = scaleTween.getChannelBWidth();
    }

    @Override
    public final void draw() {
        // With no layer set nothing is drawn, not even the base sprite.
        if (renderer == null) return;

        super.draw();

        if (visible) {
            // The temporary vector and colour come from two pools and are released at the end of
            // this block; each obtain has a matching release.
            Vector2 worldPos = GlobalState.unlockManager.obtain();
            Color tint = (Color) GlobalState.scoreManager.obtain();

            worldPos.set(position);
            tint.copyFrom(color);

            // With a parent, the parent's position is added and its colour multiplied in, so the
            // hint follows its window.
            if (parent != null) {
                worldPos.add(parent.getPosition2());
                tint.multiply(parent.getDrawable());
            }

            // the white overlay sits one layer above and fades with fadeTween
            tint.alpha = fadeTween.getChannelAWidth();
            // Centered hints rotate and scale about the image middle, others about (0, 0).
            if (centered) {
                renderer.addSpriteTransformed(ImageResources.tutorialTouchWhiteImages[GameState.busyCount],
                        image, layer + 1, worldPos.x, worldPos.y, tint, baseScale, baseScale,
                        rotation, image.width * 0.5f, image.height * 0.5f);
            } else {
                renderer.addSpriteTransformed(ImageResources.tutorialTouchWhiteImages[GameState.busyCount],
                        image, layer + 1, worldPos.x, worldPos.y, tint, baseScale, baseScale,
                        rotation, 0.0f, 0.0f);
            }

            GlobalState.unlockManager.release(worldPos);
            GlobalState.scoreManager.release(tint);
        }
    }

    public final void setLayer(SpriteLayer layer) {
        renderer = layer;
        // Puts the hint two slots below the layer's last slot; the white overlay then draws at
        // layer + 1.
        this.layer = (renderer.getLastSlot() - 2);
    }

    public final void reset() {
        scaleTween.resetAll();
        fadeTween.resetAll();
    }
}
