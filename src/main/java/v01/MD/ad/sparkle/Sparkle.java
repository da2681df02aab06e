/*
 * Draws one sparkle sprite whose look comes from its Emitter. Channel A gives the alpha and a
 * position, which is added to the spawn offset and, when a target is set, to the target's
 * position. Channel B gives the size, scaled by size/128. The constructor picks one of two
 * drawables with even odds, and the emitter advances the animator and sets finished.
 */
package v01.MD.ad.sparkle;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.game.anim.Emitter;

public final class Sparkle {
    Emitter animator = new Emitter();
    public boolean finished = false;
    private int layer;
    private SpriteLayer renderer;
    /**
     * These static scratch values are shared by every Sparkle. Each draw overwrites scale,
     * position and paint, so they only hold the values of the last sparkle drawn.
     */
    static float scale;
    static Vector2 position = new Vector2();
    static Color paint = new Color();
    private int spriteId;
    private float scaleFactor;
    private Renderable target;
    private Vector2 basePosition = new Vector2();

    public Sparkle(SpriteLayer renderer, int layer, Vector2 offset, float size) {
        this.renderer = renderer;
        this.layer = layer;
        basePosition.set(offset);
        scaleFactor = size / 128.0f;
        if (GlobalState.randomGenerator.nextInt(100) < 50) {
            spriteId = R.drawable.kirakira;
        } else {
            spriteId = R.drawable.kirakira2;
        }
    }

    public final void setTarget(Renderable renderable) {
        target = renderable;
    }

    public final void draw() {
        paint.copyFrom(Color.WHITE);
        paint.alpha = animator.getChannelAWidth();
        position.set(animator.channels.channelA.pos);
        position.add(basePosition);
        if (target != null) {
            position.add(target.getPosition2());
        }
        float channelBWidth = animator.getChannelBWidth() * scaleFactor;
        scale = channelBWidth;
        renderer.addSpriteTransformed(spriteId, null, layer, position.x, position.y, paint, channelBWidth, channelBWidth, 0.0f, 64.0f, 64.0f);
    }
}
