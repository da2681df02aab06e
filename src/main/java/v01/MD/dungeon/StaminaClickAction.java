package v01.MD.dungeon;

import app.core.GameState;
import v01.MD.input.ClickAction;

/** Shows the palace the page selector now points at on the dungeon stage sheet. */
final class StaminaClickAction extends ClickAction {
	final LevelPaperScreen screen;

	StaminaClickAction(LevelPaperScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void perform() {
		// The page actions store the new page in GameState.stageIndex before calling this.
		screen.setLevelNo(GameState.stageIndex, 12);
	}
}
