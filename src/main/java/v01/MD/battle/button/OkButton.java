/*
 * A button drawn with the intermission OK image on a chosen layer, running its command on each
 * press before the base press handling; only the front image is drawn.
 */
package v01.MD.battle.button;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;

public final class OkButton extends UiWidget {

	public ClickAction listener;

	public OkButton(SpriteLayer r, ClickAction command, int layer) {
		super(r, R.drawable.intermission_ok, 0);
		listener = command;
		this.layer = layer;
	}

	@Override
	public final void draw() {
		// Only the front image is drawn, so no pressed overlay appears.
		drawFront();
	}

	@Override
	public final boolean onPress(TouchPoint point) {
		listener.perform();
		return super.onPress(point);
	}
}
