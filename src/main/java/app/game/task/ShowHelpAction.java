/*
 * Click handler that only plays a sound through FusionController; the InfoPanel it stores is not
 * read here.
 */
package app.game.task;

import v01.MD.input.ClickAction;
import v01.MD.x.fusion.FusionController;

final class ShowHelpAction extends ClickAction {
	ShowHelpAction(InfoPanel screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final void perform() {
		FusionController.playSound();
	}

	final InfoPanel screen;
}
