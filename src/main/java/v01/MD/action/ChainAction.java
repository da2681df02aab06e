/*
 * Adds the touch-phase hooks that ActionSlots calls on slot D; subclasses implement all but
 * cleanup.
 */
package v01.MD.action;

import v01.MD.actor.Actor;

public abstract class ChainAction extends Action {
	public abstract void prepare(Actor actor);
	public abstract void run(Actor actor);
	public abstract void conclude(Actor actor);
	public void cleanup(Actor actor) {
		return;
	}
}
