/*
 * Keeps a list of Unit boxes and passes update, draw, camera and touch on to each one.
 * handleInput() stops at the first box that reports a hit. The list is filled through the live
 * reference that getBoxes() returns, and setCamera() reaches only boxes already in it.
 */
package v01.MD.box.rate;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchPoint;
import app.util.Renderable;

public final class GachaBoxSet {

	private Renderable camera;

	private ArrayList<Unit> boxes;

	public GachaBoxSet() {
		this.boxes = new ArrayList<Unit>();
		TextureManager.load(R.drawable.gacha_box_close);
		TextureManager.load(R.drawable.gacha_box_open);
	}

	public final int count() {
		return this.boxes.size();
	}

	public final void update() {
		for (Unit box : this.boxes) {
			box.update();
		}
	}

	public final boolean handleInput(TouchPoint touch) {
		for (Unit box : this.boxes) {
			if (box.isHit(touch)) {
				return true;
			}
		}
		return false;
	}

	public final void draw() {
		for (Unit box : this.boxes) {
			box.draw();
		}
	}

	/**
	 * Paused boxes are gathered first and removed after the loop, because removing inside the
	 * for-each would throw ConcurrentModificationException.
	 */
	public final void removeFinished() {
		ArrayList<Unit> finishedBoxes = new ArrayList<Unit>();
		for (Unit box : this.boxes) {
			if (box.paused) {
				finishedBoxes.add(box);
			}
		}
		for (Unit box : finishedBoxes) {
			this.boxes.remove(box);
		}
	}

	public final ArrayList<Unit> getBoxes() {
		return this.boxes;
	}

	public final void setCamera(Renderable camera) {
		this.camera = camera;
		for (Unit box : this.boxes) {
			box.setAnimator(this.camera);
		}
	}

}
