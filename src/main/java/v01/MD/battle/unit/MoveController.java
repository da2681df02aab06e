/*
 * Steers a battle unit along its lane path and picks melee targets. While world.active is set, the
 * unit moves freely and slides along offsetX until its velocity reaches zero. It then waits out an
 * 8-tick fireCooldown. After that, when grounded and the counter is not running, it scans flagged
 * units for overlaps, hands the first after sorting to AttackState via slot E, and keeps re-aiming
 * at the next waypoint. updateTarget tracks the unit's cell and path index, moveTowardTarget turns
 * that index into an aim point and velocity, and updateTargetScore stores the remaining path
 * distance in ratio.
 */
package v01.MD.battle.unit;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.action.Action;
import app.core.GlobalState;
import v01.MD.battle.PathUtils;
import app.map.Cell;
import app.map.MapBattle;
import app.util.Vector2;
import v01.MD.ad.comparators.WeightComparator;

public class MoveController extends Action {
    private static MoveController INSTANCE = new MoveController();
    private static LinkedList<Actor> targets = new LinkedList<>();
    private static WeightComparator sorter = new WeightComparator();
    private static Vector2 tempVector = new Vector2();

    public static MoveController getInstance() {
        return INSTANCE;
    }

    /**
     * updateTarget runs first so that nextLane matches the entry cell; steering then blends from
     * the current position.
     */
    @Override
    public void onEnter(Actor e) {
        updateTarget(e);
        moveTowardTarget(e, true);
        updateTargetScore(e);
    }

    @Override
    public void onTick(Actor e) {
        if (e.world.active) {
            e.move(true, 0.0f);
            updateTarget(e);
            updateTargetScore(e);
            PathUtils.slideAlong(e, e.offsetX);
            // A stopped free-moving unit becomes inactive, waits 8 ticks of fireCooldown, and is
            // re-aimed at its waypoint.
            if (e.velocity.lengthSquared() == 0) {
                e.world.active = false;
                e.world.fireCooldown = 8;
                moveTowardTarget(e, true);
            }
            ViewportClamp.clampToBounds(e);
        } else {
            if (e.world.fireCooldown > 0) {
                if (e.world.fireCooldown % 2 == 0) {
                    e.position.x += 0 * 2.0f;
                } else {
                    e.position.x -= 0 * 2.0f;
                }
                e.world.fireCooldown--;
            } else {
                if (e.world.getCounter() <= 0) {
                    if (!e.grounded) {
                        e.move(false, 0.0f);
                    } else {
                        if (e.landed) {
                            moveTowardTarget(e, false);
                            e.landed = false;
                        }
                        // No target search happens while secondaryShots is the pattern. Units on
                        // flying tracks (facingLeft) pass over barricades and only go for castles.
                        if (e.getPattern() != e.world.secondaryShots) {
                            targets.clear();
                            for (final Actor node : UnitManager.flaggedUnits) {
                                if (e.world.facingLeft && node.unit.entity != null && node.unit.entity.isBarricade()) {
                                    continue;
                                }
                                // Both shapes are bound to their actors just before the intersects
                                // test, so the test compares this pair.
                                e.world.renderer.setOwner(e);
                                node.unit.movement.setOwner(node);

                                if (!node.unit.isTargetable() || !e.world.renderer.intersects(node.unit.movement)) {
                                    continue;
                                }
                                targets.add(node);
                            }
                            // The comparator is anchored at this unit's position, and the first
                            // entry becomes the target, with its serial kept in kills. With no
                            // candidate, the target and slot E stay as they were.
                            if (targets.size() > 0) {
                                sorter.scorer.set(e.position);
                                Collections.sort(targets, sorter);
                                e.world.target = targets.get(0);
                                e.world.kills = e.world.target.serial;
                                e.stateMachine.setSlotE(AttackState.getInstance());
                            }
                        }
                        if (e.world.active) {
                            e.move(true, 0.0f);
                        } else {
                            e.move(false, 0.0f);
                        }
                        ViewportClamp.clampToBounds(e);
                        e.world.setRatio(e.world.getRatio() - e.getEffectiveSpeed());
                        // Re-aim when the unit entered a new cell and cannot start a jump, and
                        // again once a started jump has run its full duration.
                        if (updateTarget(e) && !e.canStartJump()) {
                            moveTowardTarget(e, false);
                        }
                        updateTargetScore(e);
                        boolean jumpOver = e.jumpDuration > 0 && e.jumpElapsed >= e.jumpDuration;
                        if (jumpOver){
                            moveTowardTarget(e, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the unit's cell changed. The unit moves from the old cell's object
     * list to the new one; either cell may be null off the grid. nextLane becomes the first path
     * index whose cell is the new one, or -1 if none matches. For a path (3,5),(4,5),(5,5),
     * entering cell (4,5) gives nextLane 1.
     */
    public static boolean updateTarget(Actor e) {
        Cell temp;
        boolean ret = false;
        temp = MapBattle.cellAtUnit(e.position);
        Cell previous = e.world.lastHit;
        if (temp != previous) {
            e.world.lastHit = temp;
            ret = true;
            if (previous != null) {
                previous.objects.remove(e);
            }
            if (temp != null) {
                temp.objects.add(e);
            }
            List<Vector2> path = e.world.getPath();
            e.world.setNextLane(-1);
            Vector2 v;
            for (int i = 0; i < path.size(); i++) {
                v = path.get(i);
                if (MapBattle.cellAt((int) v.x, (int) v.y) == temp) {
                    e.world.setNextLane(i);
                    break;
                }
            }

        }
        return ret;
    }

    /**
     * Falls back to the nearest path index when nextLane is unset, and leaves velocity unchanged
     * if there is neither. previousPosition serves as the aim point: the midpoint of the waypoint
     * and the node linkNode writes into tempVector (that node alone in state 8), shifted to the
     * cell centre and scaled by 48. Waypoint (4,5) with node (3,5) gives (3.5,5), then (4,5.5),
     * then (192,264) px.
     */
    private static void moveTowardTarget(Actor e, boolean blend) {
        int index = e.world.getNextLane();
        if (index < 0) {
            index = e.world.findNearestLane(e.position);
            if (index < 0) {
                return;
            }
        }
        Vector2 target = e.world.getPath().get(index);
        e.world.linkNode(tempVector, index);
        Vector2 previousCenter = tempVector;
        if (e.world.getState() != 8) {
            e.previousPosition.set(target);
            e.previousPosition.add(previousCenter);
            e.previousPosition.divide(2);
        } else {
            e.previousPosition.set(previousCenter);
        }
        e.previousPosition.add(0.5f, 0.5f);
        e.previousPosition.x *= 48.0f;
        e.previousPosition.y *= 48.0f;

        // 0 and 2: step along y, 1 and 3: step along x
        int direction;
        if (target.x == previousCenter.x) {
            if (target.y < previousCenter.y) direction = 2;
            else direction = 0;
        } else if (target.x < previousCenter.x) {
            direction = 1;
        } else {
            direction = 3;
        }

        float span;
        float factor;

        // The cross-axis coordinate gets a random shift of up to a quarter cell, scaled by
        // span/48; invincible units get none. With blend, span is the remaining along-axis
        // distance and the base is the unit's own coordinate; without blend, span is a full cell
        // from the aim point. The result is clamped within 12 px of the waypoint's cell centre,
        // for example 204 to 228 px for target.x 4.
        if ((direction == 2) || (direction == 0)) {
            float base = e.previousPosition.x;
            if (blend) {
                span = Math.abs(e.previousPosition.y - e.position.y);
                base = e.position.x;
            } else {
                span = 48.0f;
            }
            factor = span / 48.0f * ((float) GlobalState.randomGenerator.nextDouble() * 0.5f - 0.25f);
            float shift = e.world.invincible ? 0.0f : factor;
            e.previousPosition.x = base + shift * 48.0f;
            float lo = (target.x + 0.5f - 0.25f) * 48.0f;
            float hi = (target.x + 0.5f + 0.25f) * 48.0f;
            if (e.previousPosition.x < lo) {
                e.previousPosition.x = lo;
            }
            if (e.previousPosition.x > hi) {
                e.previousPosition.x = hi;
            }
        }
        if ((direction == 1) || (direction == 3)) {
            float base = e.previousPosition.y;
            if (blend) {
                span = Math.abs(e.previousPosition.x - e.position.x);
                base = e.position.y;
            } else {
                span = 48.0f;
            }
            factor = span / 48.0f * ((float) GlobalState.randomGenerator.nextDouble() * 0.5f - 0.25f);
            float shift = !e.world.invincible ? factor : 0.0f;
            e.previousPosition.y = base + shift * 48.0f;
            float lo = (target.y + 0.5f - 0.25f) * 48.0f;
            float hi = (target.y + 0.5f + 0.25f) * 48.0f;
            if (e.previousPosition.y < lo) {
                e.previousPosition.y = lo;
            }
            if (e.previousPosition.y > hi) {
                e.previousPosition.y = hi;
            }
        }

        // Velocity becomes the unit vector toward the aim point times speed, and the unit turns to
        // face it.
        e.velocity.set(e.previousPosition);
        e.velocity.subtract(e.position);
        e.velocity.divide(e.velocity.length());
        e.velocity.scale(e.speed);
        e.face(e.previousPosition, false);
    }

    /**
     * Ratio is 1,000,000 when no waypoint is known. Otherwise it is the pixel length of the path
     * after the waypoint, plus the offset from the segment midpoint projected on the segment
     * direction. With 5 waypoints, index 2, and the unit 10 px past the midpoint along edge (1,0),
     * the result is 96 + 10 = 106.
     */
    public static void updateTargetScore(Actor e) {
        List<Vector2> path = e.world.getPath();
        int index = e.world.getNextLane();
        float result;

        if (index < 0) {
            result = 1000000;
        } else {

            int remaining = (path.size() - index - 1) * 48;

            Vector2 target = e.world.getPath().get(index);
            e.world.linkNode(tempVector, index);
            Vector2 previousNode = tempVector;

            Vector2 midpoint = GlobalState.unlockManager.obtain();
            Vector2 edge = GlobalState.unlockManager.obtain();
            Vector2 mid = GlobalState.unlockManager.obtain();
            midpoint.set(target);
            midpoint.add(previousNode);
            midpoint.divide(2);
            midpoint.add(0.5f, 0.5f);
            midpoint.x *= 48.0f;
            midpoint.y *= 48.0f;
            edge.set(target).subtract(previousNode);
            mid.set(e.position).subtract(midpoint);
            float segmentLength = mid.x * edge.x + mid.y * edge.y;

            result = remaining + segmentLength;

            GlobalState.unlockManager.release(midpoint);
            GlobalState.unlockManager.release(edge);
            GlobalState.unlockManager.release(mid);
        }
        e.world.setRatio(result);
    }
}
