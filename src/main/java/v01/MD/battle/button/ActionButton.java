/*
 * A button whose image is picked from the world map button set by GameState.busyCount at
 * construction; each press runs the given command, then the base press handling.
 */
package v01.MD.battle.button;

import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.SpriteLayer;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;

public final class ActionButton extends UiWidget {

	private ClickAction listener;

	public ActionButton(SpriteLayer r, ClickAction command) {
		super(r, ImageResources.worldMapButtons[GameState.busyCount], 0);
		layer = 0;
		listener = command;
	}

	@Override
	public final boolean onPress(TouchPoint point) {
		listener.perform();
		return super.onPress(point);
	}
}
