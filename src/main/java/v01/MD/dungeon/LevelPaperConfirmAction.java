/*
 * Confirm-button action that asks the LevelPaperScreen to start through requestStart.
 */
package v01.MD.dungeon;

import v01.MD.input.ClickAction;

final class LevelPaperConfirmAction extends
	ClickAction {

	final LevelPaperScreen screen;

	LevelPaperConfirmAction(LevelPaperScreen levelPaperScreen) {
		super();
		screen = levelPaperScreen;
	}

	@Override
	public final void perform() {
		screen.requestStart();
	}
}
