/*
 * Both hooks do nothing, leaving the actor's cell and target lists untouched.
 */
package unit.behavior;

import v01.MD.actor.Actor;

public final class IdleBehavior extends Behavior
{
    @Override
    public final void applyEffect(final Actor actor)
    {
    }

    @Override
    public final void findTargets(final Actor actor)
    {
    }
}
