package v01.MD.state.unit;

import v01.MD.action.Action;

/** Combat slot of a friend unit that only waits: it does nothing on any hook. */
public final class WaitState extends Action {
	private static WaitState instance = new WaitState();

	public static WaitState getInstance() {
		return instance;
	}
}
