package v01.MD.state.battle;

import v01.MD.action.ChainAction;
import v01.MD.actor.Actor;
import v01.MD.scene.SceneManager;

/** Touch handler (slot D) of a tower: releasing a touch on it selects it on the battle field. */
public final class ObserveState extends ChainAction {
	private static ObserveState instance = new ObserveState();

	public static ObserveState getInstance() {
		return instance;
	}

	@Override
	public final void prepare(Actor actor) {
	}

	@Override
	public final void run(Actor actor) {
	}

	@Override
	public final void conclude(Actor actor) {
		SceneManager.getGameScene().battleField.selection.select(actor);
	}
}
