/*
 * Area attack targeting. applyEffect collects cells within magic power into effects and cells
 * within splash radius into secondaryCells. findTargets then picks primary targets from effects
 * within magic power, and splash targets from secondaryCells in the ring between magic power and
 * splash radius. applyEffect must run first, because findTargets reads only those cell lists.
 */
package unit.behavior;

import v01.MD.actor.Actor;
import v01.MD.battle.PathUtils;
import app.map.Cell;

public final class AttackBehavior extends Behavior
{
    @Override
    public final void applyEffect(final Actor actor)
    {
        PathUtils.collectTiles(actor.unit.effects, actor.position, actor.unit.getMagicPower());

        if (actor.unit != null && actor.unit.getSplashRadius() > 0)
        {
            PathUtils.collectTiles(actor.unit.secondaryCells, actor.position, actor.unit.getSplashRadius());
        }
    }

    @Override
    public final void findTargets(final Actor actor)
    {
        // 攻撃範囲の内側にいるかどうかを円形で判定。

        actor.unit.enemies.clear();
        final float circleRangeLength = actor.unit.getMagicPower();
        // 距離の２乗と比較するため、半径を２乗しておく。
        final float circleRangeSquared = actor.unit.getMagicPower() * circleRangeLength;
        {

            for (final Cell cell : actor.unit.effects)
            {
                for (final Actor target : cell.objects)
                {
                    if (target == null)
                    {
                        continue;
                    }

                    // Actors without a world are skipped, since both distance tests may read
                    // world.
                    if (target.world == null)
                    {
                        continue;
                    }

                    if (target.world.comboCount > 0)
                    {
                        // laneを持っているユニットは、
                        // anchorが攻撃範囲の内側にいるかどうかで判定。
                        if (actor.position.distanceSquared(target.world.position) <= circleRangeSquared)
                        {
                            actor.unit.enemies.add(target);
                        }
                    }
                    else
                    {
                        if (actor.position.distanceSquared(target.position) <= circleRangeSquared)
                        {
                            actor.unit.enemies.add(target);
                        }
                    }
                }
            }
        }

        // 範囲攻撃が有効であるかを調べる
        if (actor.unit == null || actor.unit.getSplashRadius() <= 0)
        {
            return;
        }

        // 範囲攻撃（通常の攻撃範囲の外側から、範囲攻撃の半径まで）
        {
            actor.unit.secondaryTargets.clear();

            final float outerCircleRangeSquared = (float)Math.pow(actor.unit.getSplashRadius(), 2.0);

            for (final Cell cell : actor.unit.secondaryCells)
            {
                for (final Actor target : cell.objects)
                {
                    if (target == null)
                    {
                        continue;
                    }

                    if (target.world == null)
                    {
                        continue;
                    }

                    if (target.world.comboCount > 0) {
                        // laneを持っているユニットは、
                        // anchorが攻撃範囲の内側にいるかどうかで判定。
                        final float distanceSquared = actor.position.distanceSquared(target.world.position);
                        // The ring excludes primary-range targets, e.g. with power 3 and splash 5
                        // a target at distance 4 (16, between 9 and 25) is a splash target.
                        if (distanceSquared <= outerCircleRangeSquared && distanceSquared > circleRangeSquared)
                        {
                            actor.unit.secondaryTargets.add(target);
                        }
                    }
                    else
                    {
                        final float distanceSquared = actor.position.distanceSquared(target.position);
                        if (distanceSquared <= outerCircleRangeSquared && distanceSquared > circleRangeSquared)
                        {
                            actor.unit.secondaryTargets.add(target);
                        }
                    }
                }
            }
        }
    }
}
