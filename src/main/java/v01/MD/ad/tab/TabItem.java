/*
 * Tab button that draws its sprite offset by its parent's position and tinted by the parent's
 * color. While highlighted, it also draws a white tab overlay one layer above, tinted by a
 * highlight color that all tabs share. The owning panel supplies the index and calls loadImage,
 * which must run before a highlight can be drawn.
 */
package v01.MD.ad.tab;

import v01.MD.R;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.util.FadeAnimator;
import app.util.Vector2;
import v01.MD.battle.button.OptionButton;
import v01.MD.battle.button.OptionGroup;

public final class TabItem extends OptionButton {
	public int index;
	public boolean highlighted = false;
	TabPanel owner;
	private FloatRect imageRegion;
	private int imageId2;

	public static Color highlightColor = new Color(1.0f, 1.0f, 1.0f, 0.3f);
	public static FadeAnimator highlightRenderer = new FadeAnimator(highlightColor);
	public TabItem(SpriteLayer renderer, int pressId,
			int releaseId, OptionGroup group, int index, TabPanel owner) {
		super(renderer, pressId, releaseId, group);

		this.index = index;
		this.owner = owner;
		// The callback reads owner.index when it runs, so a later change to index changes which
		// tab it selects.
		this.setLeftLink(new TabCallback(this));
	}

	/**
	 * Restarts the animator shared by every tab. Each TabPanel constructor calls this, so creating
	 * a panel resets the highlight for tabs on all panels.
	 */
	public static void configureHighlight() {
		highlightRenderer.setRange(0.0f, 0.35f, 0.2f);
		highlightRenderer.looping = true;
		highlightRenderer.setHoldFrames(3);
		highlightRenderer.restart();
	}

	/**
	 * Scratch objects shared by all tabs so drawing allocates nothing per frame; update therefore
	 * must not run on two threads at once.
	 */
	private static Vector2 tmpOffset = new Vector2();
	private static Color tmpTransform = new Color();
	private static Color tmpHighlight = new Color();
	@Override
	public final void update() {
		// An imageId of 0 or less means no image, so nothing is drawn.
		if(this.visible && this.imageId > 0) {
			if(this.parent == null || this.parent.isVisible()) {
				tmpOffset.set(Vector2.ZERO);
				tmpTransform.copyFrom(this.color);
				if(this.parent != null) {
					tmpOffset.set(this.parent.getPosition2());
					tmpTransform.multiply(this.parent.getDrawable());
				}
				this.renderer.addSpriteTransformed(
						this.imageId, this.image, this.layer,
						this.position.x + tmpOffset.x, this.position.y + tmpOffset.y,
						tmpTransform, this.scaleX, this.scaleY, 0f, 0f, 0f);
				// translucent overlay drawn one layer above the tab
				if(this.highlighted) {
					tmpHighlight.copyFrom(tmpTransform);
					tmpHighlight.multiply(highlightColor);
					this.renderer.addSpriteTransformed(this.imageId2, this.imageRegion, this.layer+1,
							this.position.x + tmpOffset.x, this.position.y + tmpOffset.y,
							tmpHighlight, this.scaleX, this.scaleY, 0f, 0f, 0f);
				}
			}
		}
	}
	public final void loadImage() {
		TextureManager.load(R.drawable.tab_white);
		this.imageId2 = R.drawable.tab_white;
		this.imageRegion = TextureManager.getTexture(this.imageId2).region;
	}
}
