/*
 * Click action that has the stage overlay post a name task for the game state's current stage and
 * info panel.
 */
package app.game.task;

import v01.MD.input.ClickAction;

final class RefreshRankTask extends ClickAction {
	final InfoPanel owner;
	RefreshRankTask(InfoPanel panel) { super(); this.owner = panel; }

	@Override
	public void perform() {
		owner.gameState.stageData.overlay.postNameTask(owner.gameState.getStage(), owner.gameState.getInfoPanel());
	}
}
