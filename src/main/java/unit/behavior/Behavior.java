/*
 * Per-actor strategy: applyEffect gathers cells and findTargets selects from them.
 */
package unit.behavior;

import v01.MD.actor.Actor;

public abstract class Behavior
{
    public abstract void applyEffect(Actor actor);

    public abstract void findTargets(Actor actor);
}
