/*
 * A final class with only an empty constructor and no state.
 */
package app.game.task;

public final class EmptyHolder {
	public EmptyHolder() {
	}
}
