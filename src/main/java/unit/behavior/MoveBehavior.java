/*
 * Targets around a point ahead of the actor. advance moves from the actor's position by magic
 * power along its angle. applyEffect gathers the cells within splash radius of that point, and
 * findTargets keeps actors in those cells within the same radius. Each borrows a vector from the
 * unlock manager and releases it before returning.
 */
package unit.behavior;

import v01.MD.actor.Actor;
import v01.MD.battle.PathUtils;
import app.core.GlobalState;
import app.map.Cell;
import app.util.Vector2;

public final class MoveBehavior extends Behavior
{
    @Override
    public final void applyEffect(final Actor actor)
    {
        final Vector2 v = GlobalState.unlockManager.obtain();

        // アクターの向いている方向に移動距離ぶん進んだ位置を取得。
        advance(v, actor);

        PathUtils.collectTiles(actor.unit.effects, v, actor.unit.getSplashRadius());

        GlobalState.unlockManager.release(v);
    }

    private static void advance(final Vector2 v, final Actor actor)
    {
        v.set(actor.position);
        // E.g. position (0, 0), angle 0 and magic power 4 give the point (4, 0).
        v.x += actor.unit.getMagicPower() * (float)Math.cos(actor.angle);
        v.y += actor.unit.getMagicPower() * (float)Math.sin(actor.angle);
    }

    @Override
    public final void findTargets(final Actor actor)
    {
        final Vector2 v = GlobalState.unlockManager.obtain();

        advance(v, actor);

        actor.unit.enemies.clear();
        {
            final float distanceSquared = (float)Math.pow(actor.unit.getSplashRadius(), 2.0);

            for (final Cell cell : actor.unit.effects)
            {
                for (final Actor target : cell.objects)
                {
                    if (target == null)
                    {
                        continue;
                    }

                    // Only the target's own position is tested, with no world or null-world check.
                    if (v.distanceSquared(target.position) <= distanceSquared)
                    {
                        actor.unit.enemies.add(target);
                    }
                }
            }
        }

        GlobalState.unlockManager.release(v);
    }
}
