/*
 * A window that fades its tint alpha in and out and draws a background plus optional buttons,
 * labels, sprites and widgets. show() starts a fade-in from zero and hide() starts a fade-out.
 * updateFade() must be called each frame to step the fade, update the labels and run the onUpdate
 * hook. render() draws only while visible and calls the onRender hook right after the background,
 * so subclasses customise the window through these two hooks.
 */
package v01.MD.window;

import java.util.ArrayList;

import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import v01.MD.draw.TextureManager;
import app.util.BaseSprite;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.UiWidget;

public class FadeWindow implements Renderable {
	public UiWidget rightButton;
	public UiWidget leftButton;
	public ArrayList<TextLabel> particles;
	public ChainButton button;
	public float fadeSpeed = 0.3f;
	public float alpha = 1f;
	public SpriteLayer stage;
	protected int backgroundId;
	public int depth;
	public float targetAlpha;
	public Vector2 position;
	public Color fadeColor;
	public ArrayList<UiWidget> widgets;
	public ArrayList<BitmapLabel> labels;
	public ArrayList<BaseSprite> models;
	private boolean visible, fadingIn, fadingOut;

	/**
	 * Loads and retains the default background and close-button textures up front; the window
	 * starts hidden, with its tint alpha at targetAlpha until show() resets it to zero.
	 */
	public FadeWindow(SpriteLayer mn, int depth) {
		stage = mn;
		backgroundId = R.drawable.troop_window2;
		this.depth = depth;
		targetAlpha = 1f;
		position = new Vector2();
		fadeColor = new Color(1f, 1f, 1f, targetAlpha);
		
		TextureManager.load(backgroundId);
		TextureManager.load(R.drawable.button_close);
		
		TextureManager.retain(backgroundId);
		TextureManager.retain(R.drawable.button_close);

		particles = new ArrayList<TextLabel>();
		labels = new ArrayList<BitmapLabel>();
		models = new ArrayList<BaseSprite>();
		widgets = new ArrayList<UiWidget>();

		visible = false;
		fadingIn = false;
		fadingOut = false;
	}

	public void onUpdate() {

	}

	/**
	 * Each call moves fadeColor.alpha by fadeSpeed. With the default 0.3, a fade-in goes 0, 0.3,
	 * 0.6, 0.9 and is clamped to 1 on the fourth call. A finished fade-out also clears visible,
	 * which is what stops render from drawing.
	 */
	public final void updateFade() {
		if (fadingIn) {
			if (fadeColor.alpha < targetAlpha) {
				fadeColor.alpha += fadeSpeed;
				if (fadeColor.alpha >= targetAlpha) {
					fadeColor.alpha = targetAlpha;
					fadingIn = false;
				}
			}
		}

		if (fadingOut) {
			if (fadeColor.alpha >= 0) {
				fadeColor.alpha -= fadeSpeed;
				if (fadeColor.alpha <= 0) {
					fadeColor.alpha = 0;
					fadingOut = false;
					visible = false;
				}
			}
		}
		
		for (TextLabel p : particles)

		{
			p.update();
		}

		for (BitmapLabel p : labels)

		{
			p.update();
		}
		
		this.onUpdate();
	}

	public void onRender() {

	}

	public final void render() {
		if (visible) {
			if (visible) {

				stage.addSpriteScaled(this.backgroundId, null, depth, position.x, position.y, fadeColor, alpha);
			}

			onRender();
			if (button != null)
				button.draw();

			if (leftButton != null)
				leftButton.draw();

			if (rightButton != null)
				rightButton.draw();
			
			for (TextLabel p : particles)

			{
				p.draw(Vector2.ZERO);
			}

			for (BitmapLabel p : labels)

			{
				p.draw(Vector2.ZERO);
			}
			
			for (BaseSprite m : models) {
				m.draw();
			}

			for (UiWidget b : this.widgets) {
				b.draw();
			}
		}
	}

	/**
	 * Restarts at zero alpha even if the window is already showing, and cancels any fade-out in
	 * progress.
	 */
	public final void show() {
		visible = true;
		fadeColor.alpha = 0;
		fadingIn = true;
		fadingOut = false;
	}

	public final void hide() {

		fadingIn = false;
		fadingOut = true;
	}

	/**
	 * Turns false as soon as hide() is called, while isVisible() stays true until the fade-out
	 * reaches zero.
	 */
	public final boolean isShowing() {
		return visible && !fadingOut;
	}

	@Override
	public final Color getDrawable() {
		return fadeColor;
	}

	@Override
	public final Vector2 getPosition2() {
		return position;
	}

	@Override
	public final boolean isVisible() {
		return visible;
	}

}
