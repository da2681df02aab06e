/*
 * Holds gacha boxes. handleInput() passes each touch to every box without stopping early, and
 * hasBoxes() is true while at least one box has not yet rolled.
 */
package v01.MD.box.rate;

import java.util.ArrayList;

import v01.MD.input.TouchPoint;

public final class GachaBoxes {

	public ArrayList<GachaBox> boxes;

	public GachaBoxes() {
		this.boxes = new ArrayList<GachaBox>();
	}

	public final void handleInput(TouchPoint touch) {
		for (GachaBox box : this.boxes) {
			box.handleInput(touch);
		}
	}

	public final boolean hasBoxes() {
		boolean pending = false;
		int pendingCount = 0;
		for (GachaBox box : this.boxes) {
			pendingCount += box.isStarted() ? 0 : 1;
		}
		if (pendingCount > 0) {
			pending = true;
		}
		return pending;
	}

}
