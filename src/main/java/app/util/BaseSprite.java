/*
 * Holds the state of one textured sprite (image region, position, color, scale, rotation and an
 * optional parent) and queues it on a SpriteLayer when drawn. The constructor and the image
 * setters take the texture's region and create a zero-sized alternate region that is added to it.
 * The useAltImage flag picks which of the two regions is drawn. drawFrame combines position and
 * color with the parent's, picks scale and pivot from the centered and customScale flags, and
 * borrows a temporary vector and color from two shared pools in GlobalState, returning both before
 * it ends.
 */
package app.util;

import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;

public class BaseSprite implements Renderable {
	public boolean centered= false;
	public float rotation= 0.0f;
	public boolean customScale= false;
	public float scaleX;
	public float scaleY;
	protected int imageId;
	protected SpriteLayer renderer;
	protected int layer;
	public Vector2 position;
	public Vector2 origin;
	protected Renderable parent;
	public FloatRect image;
	public FloatRect altImage;
	public Color color;
	public float baseScale;
	public boolean visible;
	public boolean useAltImage;
	public FadeAnimator fader;

	public BaseSprite(int resId, SpriteLayer renderer, int layer) {
		TextureManager.load(resId);
		this.imageId= resId;
		this.renderer= renderer;
		this.layer= layer;
		this.position= new Vector2();
		this.origin= new Vector2();
		this.parent= null;
		this.image= TextureManager.getTexture(this.imageId).region;
		this.altImage= new FloatRect(0, 0, 0, 0, false);
		this.image.add(this.altImage);
		this.color= new Color(Color.WHITE);
		this.baseScale= 1.0f;
		this.visible= true;
		this.useAltImage= false;
		// The fader is bound to this sprite's own Color, so FadeAnimator updates change the alpha
		// that every draw copies.
		this.fader= new FadeAnimator(this.color);
	}

	public final void setImageId(int resId) {
		this.imageId= resId;
		TextureManager.load(resId);
		this.image= TextureManager.getTexture(this.imageId).region;
		this.altImage= new FloatRect(0, 0, 0, 0, false);
		this.image.add(this.altImage);
	}

	/**
	 * This skips the TextureManager.load call that setImageId makes, and only swaps the id and
	 * re-reads the regions; WorldMapStar calls it on every animation step.
	 */
	public final void setImageIdAndReload(int resId) {
		this.imageId= resId;
		reloadImage();
	}

	public final void reloadImage() {
		this.image= TextureManager.getTexture(this.imageId).region;
		this.altImage= new FloatRect(0, 0, 0, 0, false);
		this.image.add(this.altImage);
	}

	public final void setParent(Renderable parent) {
		this.parent= parent;
	}

	public void setRenderer(SpriteLayer renderer) {
		this.renderer= renderer;
	}

	public void setLayer(int layer) {
		this.layer= layer;
	}

	public void draw() {
		drawFrame(SpriteEntry.MODE_NORMAL);
	}

	public final void drawFrame(short frame) {
		if (this.visible) {
			// Both temporaries come from shared pools and are released at the end of this block,
			// so any early return added between obtain and release would keep them out of the
			// pools.
			Vector2 tmpPos= GlobalState.unlockManager.obtain();
			Color tmpColor= (Color) GlobalState.scoreManager.obtain();
			tmpPos.set(this.position);
			tmpColor.copyFrom(this.color);
			if (this.parent != null) {
				// The parent's position offsets this sprite and the parent's color is multiplied
				// into the copy, which leaves this.color itself unchanged.
				tmpPos.add(this.parent.getPosition2());
				tmpColor.multiply(this.parent.getDrawable());
			}
			FloatRect img= !this.useAltImage ? this.image : this.altImage;
			// Centered sprites pivot on half the region's unscaled size, so a 64x32 region pivots
			// at 32,16; otherwise the pivot is the region origin at 0,0.
			if (this.centered) {
				// customScale is set only by setScale, and it replaces the uniform baseScale with
				// separate scaleX and scaleY.
				if (this.customScale) {
					this.renderer.addSpriteWithMode(this.imageId, img, this.layer, tmpPos.x, tmpPos.y, tmpColor, this.scaleX, this.scaleY, this.rotation, img.width * 0.5f, img.height * 0.5f, frame);
				} else {
					this.renderer.addSpriteWithMode(this.imageId, img, this.layer, tmpPos.x, tmpPos.y, tmpColor, this.baseScale, this.baseScale, this.rotation, img.width * 0.5f, img.height * 0.5f, frame);
				}
			} else if (this.customScale) {
				this.renderer.addSpriteWithMode(this.imageId, img, this.layer, tmpPos.x, tmpPos.y, tmpColor, this.scaleX, this.scaleY, this.rotation, 0.0f, 0.0f, frame);
			} else {
				this.renderer.addSpriteWithMode(this.imageId, img, this.layer, tmpPos.x, tmpPos.y, tmpColor, this.baseScale, this.baseScale, this.rotation, 0.0f, 0.0f, frame);
			}
			GlobalState.unlockManager.release(tmpPos);
			GlobalState.scoreManager.release(tmpColor);
		}
	}

	/**
	 * Width and height use baseScale only, even after setScale, and they always measure the main
	 * region, never altImage.
	 */
	public final float getWidth() {
		return this.image.width * this.baseScale;
	}

	public final float getHeight() {
		return this.image.height * this.baseScale;
	}

	@Override
	public Vector2 getPosition2() {
		return this.position;
	}

	@Override
	public final Color getDrawable() {
		return this.color;
	}

	@Override
	public final boolean isVisible() {
		return this.visible;
	}

	public final void setScale(float scaleX, float scaleY) {
		this.customScale= true;
		this.scaleX= scaleX;
		this.scaleY= scaleY;
	}
}
