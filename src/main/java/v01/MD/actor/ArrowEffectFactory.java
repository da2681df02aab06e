package v01.MD.actor;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.battle.behavior.ArcThrowState;
import app.battle.behavior.RotationFrameDrawer;
import app.util.Vector2;

/**
 * Creates an arrow actor that flies from a source to a target.
 *
 * Two overloads allow the target to be either an {@link Actor}
 * or a plain {@link Vector2} (fixed destination).
 */
public final class ArrowEffectFactory {

    /**
     * Fires from {@code source} toward {@code target}.
     *
     * @param source  shooter actor
     * @param target  target actor
     * @param view    draw layer for the projectile sprite
     */
    public static Actor createArrowBetween(Actor source, Actor target, SpriteLayer view) {
        return createArrow(source, target, null, view);
    }

    /**
     * Fires from {@code source} toward a fixed world point.
     *
     * @param source  shooter actor
     * @param dest    destination world point
     * @param view    draw layer for the projectile sprite
     */
    public static Actor createArrowToUnit(Actor source, Vector2 dest, SpriteLayer view) {
        return createArrow(source, null, dest, view);
    }

    // -----------------------------------------------------------------------
    // Internal factory
    // -----------------------------------------------------------------------
    private static Actor createArrow(Actor source, Actor target, Vector2 dest, SpriteLayer view) {
        Actor ballBullet = GlobalState.achievementManager.obtain();
        ballBullet.view = view;
        ballBullet.cellIndex = 3;
        ballBullet.flags = R.drawable.effect_arrow;
        ballBullet.animation = TextureCuttingTable.arrow;

        ballBullet.drift.x = ballBullet.animation.width / 2.0f;
        ballBullet.drift.y = 24.0f;

        // Start at the shooter's position, offset and raised by its height
        ballBullet.position.set(source.position);
        ballBullet.position.add(source.stepOffset);
        ballBullet.position.y += source.height;

        // Face toward destination
        if (target != null) {
            // vs actor
            ballBullet.facing = (target.position.x > source.position.x) ? 1 : 3;
        } else {
            // vs point
            ballBullet.facing = (dest.x > source.position.x) ? 1 : 3;
        }

        ballBullet.info = GlobalState.enemyManager.obtain();
        ballBullet.info.source = source;
        ballBullet.info.sourceSerial = source.serial;
        ballBullet.info.target = target;
        // getCritical() is both the per-frame speed and the divisor for the flight time below.
        ballBullet.speed = source.unit.getCritical();

        float travelDist = (target != null)
                ? source.position.distance(target.position)
                : source.position.distance(dest);

        // A null entity takes the straight branch. MonsterFactory sets entity to the tower, so
        // tower shooters fire in an arc.
        if (source.unit.entity == null) {
            // Straight-line flight (no rise)
            int travelTime = (int) Math.ceil(travelDist / source.unit.getCritical());
            // Flight time is at least 10 frames. Distance 50 at speed 8 gives ceil(6.25) = 7,
            // which is raised to 10; distance 200 gives 25.
            travelTime = (travelTime < 10) ? 10 : travelTime;
            ballBullet.info.duration = travelTime;
            ballBullet.frameCount = 0;
            ballBullet.height = 0.0f;
        } else {
            // Parabolic arc (projectile rises then falls)
            int travelTime = (int) Math.ceil(travelDist / source.unit.getCritical());
            travelTime = (travelTime < 10) ? 10 : travelTime;

            // halfFall is the positive root of 0.1·t² + v0y·t = 24. For travelTime 20: v0y = -1.2
            // + 2.0 = 0.8, sqrt(0.64 + 9.6) = 3.2, and (3.2 - 0.8) / 0.2 gives about 12 frames.
            float v0y = -24.0f / travelTime + travelTime * 0.2f / 2.0f;
            int halfFall = (int) Math.ceil(((float) Math.sqrt(v0y * v0y + 0.2f * 2 * 24.0f) - v0y) / 0.2f);

            // The total adds the fall frames to the travel time, and frameCount starts at halfFall
            // rather than 0.
            ballBullet.info.duration = travelTime + halfFall;
            ballBullet.frameCount = halfFall;
            ballBullet.height = 24.0f;
        }

        // Exactly one of target and dest is non-null; previousPosition holds the aim point either
        // way.
        if (target != null) {
            ballBullet.previousPosition.set(target.position);
            // The target's serial is copied along with the target, just as sourceSerial is for the
            // shooter.
            ballBullet.info.targetSerial = ballBullet.info.target.serial;
        } else {
            ballBullet.previousPosition.set(dest);
        }

        ballBullet.stateMachine.changeState(ArcThrowState.getInstance());
        ballBullet.stateMachine.setRenderer(RotationFrameDrawer.getInstance());
        return ballBullet;
    }
}
