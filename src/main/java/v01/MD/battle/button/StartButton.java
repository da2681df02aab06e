/*
 * The title screen's start button, which asks the menu scene to begin a new game on each press
 * before running the base press handling.
 */
package v01.MD.battle.button;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.scene.SceneManager;

public final class StartButton extends UiWidget {

	public StartButton(SpriteLayer r) {
		super(r, R.drawable.title_start, 0);
		// drawFront is not the issue here: onPress plays a sound only for values above 0, so -1
		// makes this button silent.
		pressSound = -1;
	}

	@Override
	public final boolean onPress(TouchPoint point) {
		SceneManager.getMenuScene().touchNewGame();
		return super.onPress(point);
	}
}
