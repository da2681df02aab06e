package v01.MD.action.state;

import v01.MD.action.ChainAction;
import v01.MD.actor.Actor;
import v01.MD.battle.BattleEmployManager;
import v01.MD.scene.SceneManager;

/**
 * Touch handler (slot D) of an engineer: dragging off it starts a move, releasing ends the move;
 * a plain tap selects it, which offers its tower buttons.
 */
public final class ExitState extends ChainAction {
	private static ExitState instance = new ExitState();

	public static ExitState getInstance() {
		return instance;
	}

	@Override
	public final void prepare(Actor actor) {
	}

	@Override
	public final void run(Actor actor) {
	}

	@Override
	public final void cleanup(Actor actor) {
		BattleEmployManager.startMove(actor);
	}

	@Override
	public final void conclude(Actor actor) {
		if (BattleEmployManager.isMoving()) {
			BattleEmployManager.confirmMove();
		} else {
			SceneManager.getGameScene().battleField.selection.select(actor);
		}
	}
}
