/*
 * A rotating map star that, once triggered, waits out a delay, then steps through three images
 * from the normal or the nightmare set for 17 updates before going idle. Any kind other than 0 or
 * 1 uses the normal set.
 */
package app.util;

import v01.MD.R;
import app.text.draw.SpriteLayer;

public final class WorldMapStar extends RotatingSprite {
	private static final int[] starImages= {R.drawable.worldmap_star, R.drawable.worldmap_star_1, R.drawable.worldmap_star_2};
	private static final int[] nightmareStarImages= {R.drawable.worldmap_star_nightmare, R.drawable.worldmap_star_nightmare1, R.drawable.worldmap_star_nightmare2};
	private boolean active= false;
	private final int frameCount= 16;
	private int elapsed= 0;
	private int kind;

	private static int firstImage(int kind) {
		int id;
		switch (kind) {
			case 0:
				id= starImages[0];
				break;
			case 1:
				id= nightmareStarImages[0];
				break;
			default:
				id= starImages[0];
				break;
		}
		return id;
	}

	private static int[] imagesFor(int kind) {
		int[] arr;
		switch (kind) {
			case 0:
				arr= starImages;
				break;
			case 1:
				arr= nightmareStarImages;
				break;
			default:
				arr= starImages;
				break;
		}
		return arr;
	}

	public WorldMapStar(SpriteLayer renderer, int kind) {
		super(firstImage(kind), renderer);
		this.kind= kind;
	}

	public final void trigger(int delay) {
		if (!this.active) {
			this.active= true;
			// A trigger is ignored while the star is active, so a running animation is never
			// restarted or re-delayed.
			this.elapsed= -delay;
		}
	}

	public final void update() {
		if (this.active) {
			if (this.elapsed >= 0) {
				// The index starts at 1 and advances every 8 updates: elapsed 0 to 7 shows image
				// 1, 8 to 15 shows image 2, and 16 shows image 0.
				setImageIdAndReload(imagesFor(this.kind)[((this.elapsed / 8) + 1) % imagesFor(this.kind).length]);
			}
			// The post-increment tests the old value, so the update at elapsed 16 both draws and
			// ends the animation.
			if (16 <= this.elapsed++) {
				this.active= false;
			}
		}
	}
}
