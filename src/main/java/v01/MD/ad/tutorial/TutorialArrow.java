/*
 * A pulsing tutorial arrow sprite: the constructor sets up a bouncing ease on channel B of an
 * Emitter, and each update call advances it and copies channel B's value into baseScale.
 */
package v01.MD.ad.tutorial;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import app.util.BaseSprite;
import v01.MD.game.anim.Animation;
import v01.MD.game.anim.Emitter;

public final class TutorialArrow extends BaseSprite {

    private Emitter animation;
    private boolean vertical;

    public TutorialArrow(SpriteLayer view, int assignedSlot, boolean vertical, float time) {
        super(R.drawable.tutorial_yazirushi80x80, view, assignedSlot);

        this.vertical = vertical;
        // Arrows that are not vertical are turned a quarter turn (pi/2 radians).
        if (!this.vertical) rotation = (float) Math.PI / 2.0f;

        animation = new Emitter();
        animation.startChannelB(Animation.EaseKind.SMOOTH, Animation.PlayModeKind.BOUNCE, 1.15f * time, 1.0f * time, 60);
        animation.stopAll();
        animation.setAllScale(60.0f);
        animation.rewindChannelB();
    }

    public final void update() {
        animation.advanceAll();
        baseScale = animation.getChannelBWidth();
    }
}
