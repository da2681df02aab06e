/*
 * Shared no-op action whose four hooks receive the Actor, so subclasses keep per-actor state on
 * the Actor rather than in themselves.
 */
package v01.MD.action;

import v01.MD.actor.Actor;

public class Action {
	private static Action INSTANCE = new Action();
	
	public static Action getInstance() {
		return INSTANCE;
	}
	
	public void onEnter(Actor actor) {
		return;
	}
	public void onReady(Actor actor) {
		return;
	}
	public void onTick(Actor actor) {
		return;
	}
	public void onExit(Actor actor) {
		return;
	}
}
