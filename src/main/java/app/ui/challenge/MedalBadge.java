/*
 * Draws one achievement medal slot: a box that is drawn on every call and, once the reached level
 * is at least this badge's medal level, the medal image on top of it. playUnlock starts a 60-frame
 * reveal that draw advances by one frame per call and closes with a sound. The reveal therefore
 * only progresses while draw keeps being called and the medal is visible.
 */
package app.ui.challenge;

import v01.MD.R;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.game.sound.SoundManager;
import app.util.Vector2;

public final class MedalBadge {
    /**
     * Indexed by medal level minus 1; level 1 has no image (entry -1), and MedalRow creates no
     * badge for it.
     */
    private static final int[] medalImages;
    private int level;
    private int frame;
    private final int typeNormal;
    private final int typeRare;
    private final int typeLegend;
    private final Color normalTint;
    private boolean animating;
    private final float glowStart;
    private final float glowBase;
    private final float glowPeak;
    private final float glowEnd;
    /**
     * Current medal scale; it stays at 0.2 outside the reveal.
     */
    private float scale5;
    private final Color animTint;
    private final int animFrames;
    private final float speed;
    private final float ease;
    private SpriteLayer drawer;
    private int medalLevel;
    private Vector2 position;

    public MedalBadge(int medalLevel, SpriteLayer drawer, Vector2 position) {
        typeNormal = 1;
        typeRare = 2;
        typeLegend = 3;
        normalTint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
        animating = false;
        glowStart = 0.2F;
        glowBase = 0.2F;
        glowPeak = 2.0F;
        glowEnd = 5.0F;
        scale5 = 0.2F;
        animTint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
        animFrames = 60;
        speed = 2.5F;
        ease = 0.2F;
        this.drawer = drawer;
        this.medalLevel = medalLevel;
        this.position = position;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void draw(Vector2 pos) {
        drawer.addSpriteTransformed(R.drawable.achievement_box, null, 1, position.x + pos.x, position.y + pos.y, normalTint, 0.2F, 0.2F, 0.0F, 50.0F, 56.0F);
        // the medal is only shown once the reached level covers it
        if ((medalLevel - 1 <= level - 1 ? 1 : 0) != 0) {
            if (animating) {
                // 60-frame unlock animation: fade in while shrinking from a large scale
                frame++;
                // With t = frame/60, alpha = 0.2 + 0.8·t², giving 0.4 at frame 30. Scale = 2.5 −
                // 2.3·t⁴, about 2.36 at frame 30 and 0.2 at frame 60.
                animTint.alpha = frame / 60.0F * (frame / 60.0F) * 0.8F + 0.2F;
                scale5 = 2.5F + (frame / 60.0F) * ((frame / 60.0F) * ((frame / 60.0F) * (frame / 60.0F))) * -2.3F;
                // The last frame pins alpha and scale to their resting values, ends the reveal and
                // plays the closing sound.
                if (frame == 60) {
                    animTint.alpha = 1.0F;
                    scale5 = 0.2F;
                    animating = false;
                    SoundManager.instance.playSound(R.raw.bom22);
                }
            }
            drawer.addSpriteTransformed(medalImages[medalLevel - 1], null, 2, position.x + pos.x + 2.0F, position.y + pos.y + 5.0F, animTint, scale5, scale5, 0.0F, 48.0F, 48.0F);
        }
    }

    public final int getMedalLevel() {
        return medalLevel;
    }

    /**
     * Restarts the reveal from frame 0, even if one is already in progress.
     */
    public final void playUnlock() {
        animating = true;
        frame = 0;
        SoundManager.instance.playSound(R.raw.se_mm_warp02);
    }

    static {
        int[] iArr = new int[5];
        iArr[0] = -1;
        iArr[1] = R.drawable.achievement_medal_2silver;
        iArr[2] = R.drawable.achievement_medal_3gold;
        iArr[3] = R.drawable.achievement_medal_4platinum;
        iArr[4] = R.drawable.achievement_medal_5diamond;
        medalImages = iArr;
    }
}
