/*
 * Shows a text label, sometimes followed by a gem icon, on draw layer 8 for a set number of frames
 * and then fades it out. The constructors build the label and its fade timers. setPosition places
 * the icon right after the text. update counts frames, starts the fade once the count passes
 * duration, and sets dead when the text fade finishes. Callers must call update once per frame and
 * drop the instance once dead is set.
 */
package app.core;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import v01.MD.draw.DrawManager;
import app.util.BaseSprite;
import app.util.FadeAnimator;
import app.util.Vector2;

public final class FloatingText {

    private BitmapLabel textSprite;
    /**
     * Lifetime in update calls before fading starts; setup always overwrites this default.
     */
    public int duration = 0x5a;
    public int elapsedFrames = 0;
    public FadeAnimator fadeTimer;
    public boolean ready = false;
    /**
     * Set only by update once the text fade has finished; after that draw renders nothing and
     * MessageQueue removes the entry.
     */
    public boolean dead = false;
    public boolean hasGem = false;
    private BaseSprite gemSprite;
    private FadeAnimator gemTimer;

	public FloatingText(String text, int duration) {
        setup(text, duration);
    }

	/**
	 * Fixed 180-frame life. The gem sprite is always created here, but it is only updated and
	 * drawn when hasGem is true.
	 */
	public FloatingText(String word, boolean hasGem) {
        setup(word, 180);
        this.hasGem = hasGem;
        gemSprite = new BaseSprite(R.drawable.gem, DrawManager.mapLayer8, DrawManager.mapLayer8.getLastSlot());
        gemSprite.baseScale = 0.8F;
        gemTimer = new FadeAnimator(gemSprite.color);
        gemTimer.setStep(2.0F);
        gemTimer.restart();
    }

    /**
     * Called after the text-only constructor, so the gem sprite exists only from this point;
     * setPosition must follow it for the icon to be placed beside the text.
     */
    public final void switchToGem()
    {
        hasGem = true;
        gemSprite = new BaseSprite(R.drawable.blue_gem, DrawManager.mapLayer8, DrawManager.mapLayer8.getLastSlot());
        gemSprite.baseScale = 0.8F;
        gemTimer = new FadeAnimator(gemSprite.color);
        gemTimer.setStep(2.0F);
        gemTimer.restart();
    }

	private void setup(String text, int duration) {
		textSprite = new BitmapLabel(DrawManager.mapLayer8, text, 28, true, true);
        this.duration = duration;
        elapsedFrames = 0;
        fadeTimer = new FadeAnimator(textSprite.color);
        fadeTimer.setStep(2F);
        fadeTimer.restart();
        // The depth is taken from the layer's last slot at creation time, so later messages take
        // later slots.
        textSprite.depth = DrawManager.mapLayer8.getLastSlot();
    }

	public final void setPosition(float x, float y)
    {
        textSprite.position.set(x, y);
        if (hasGem)
        {
            // Gem icon sits right after the text
            gemSprite.position.set(x, y);
            gemSprite.position.add(textSprite.getWidth(), 0F);
        }
    }

    public final void update()
    {
        // Once the fade has finished, the timers are no longer advanced and the instance only
        // reports dead.
        if (fadeTimer.finished)
        {
            dead = true;
        } else
        {
            elapsedFrames++;
            // The fade begins on the update after duration is reached; with duration 180 it starts
            // on the 181st call.
            if (duration < elapsedFrames)
            {
                fadeTimer.fadeOut();
                if (hasGem)
                {
                    gemTimer.fadeOut();
                }
            }
            fadeTimer.update();
            if (hasGem)
            {
                gemTimer.update();
            }
        }
    }

    public final void draw()
    {
        if (!dead && DrawManager.mapLayer8 != null)
        {
            textSprite.draw(Vector2.ZERO);
            if (hasGem)
            {
                gemSprite.draw();
            }
        }
    }
}
