package v01.MD.ai.state;

/** Body state: walks to previousPosition at the unit's move speed and stands there. */
public final class HoldState extends ChaseState {
	private static HoldState instance = new HoldState();

	public static HoldState getInstance() {
		return instance;
	}
}
