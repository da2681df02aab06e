package v01.MD.actor;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.battle.behavior.ArrowShot;
import app.battle.behavior.FrameSprite;

/**
 * Fires an arrow at a slightly randomised angle relative to the shooter's
 * angle (creating a scatter).
 */
public final class AngledArrowFactory {

    // Angle of the last randomised arrow.
    static float lastAngle;

    /**
     * Creates an arrow from {@code source} on the {@code battlefield} layer.
     * The launch angle is offset from the shooter's angle by a small
     * random spread (~±4°).
     *
     * @param source      shooter actor
     * @param battlefield draw layer for the arrow sprite
     */
    public static Actor createAngledArrow(Actor source, SpriteLayer battlefield) {
        // add small random angular spread, then delegate to createArrowWithAngle
        lastAngle = source.angle + 0.13962634f * ((float) GlobalState.randomGenerator.nextDouble() - 0.5f);
        // 0.13962634 rad is 8°. Multiplied by a value in [-0.5, 0.5), it gives up to ±0.0698 rad;
        // a draw of 0.75 adds 0.0349 rad (2°). lastAngle is static, so every call overwrites it.
        return createArrowWithAngle(source, battlefield, lastAngle);
    }

    /**
     * Creates an arrow with an explicit launch angle (no random spread).
     *
     * @param source      shooter actor (provides position and facing)
     * @param battlefield draw layer
     * @param dir         launch angle in radians
     */
    public static Actor createArrowWithAngle(Actor source, SpriteLayer battlefield, float dir) {
        Actor ballBullet = GlobalState.achievementManager.obtain();
        ballBullet.view = battlefield;
        ballBullet.cellIndex = 3;
        ballBullet.flags = R.drawable.effect_arrow;

        ballBullet.animation = TextureCuttingTable.arrow;
        ballBullet.drift.x = ballBullet.animation.width * 0.5f;
        ballBullet.drift.y = ballBullet.animation.height * 0.5f;

        ballBullet.info = GlobalState.enemyManager.obtain();
        ballBullet.info.source = source;
        // ArrowShot, the state these arrows fly in, reads the shooter as the owner.
        ballBullet.info.owner = source;

        // A fixed speed of 12, independent of the shooter's getCritical().
        ballBullet.speed = 12.0f;

        ballBullet.position.set(source.position);
        // facing is copied from the shooter, not derived from dir.
        ballBullet.facing = source.facing;
        ballBullet.angle = dir;

        // Velocity is the unit vector for the angle times 12: an angle of 0 gives (12, 0), and π/2
        // gives (0, 12).
        float dx = (float) Math.cos(ballBullet.angle);
        float dy = (float) Math.sin(ballBullet.angle);
        ballBullet.velocity.set(dx, dy);
        ballBullet.velocity.scale(ballBullet.speed);

        ballBullet.stateMachine.changeState(ArrowShot.getInstance());
        ballBullet.stateMachine.setRenderer(FrameSprite.getInstance());
        return ballBullet;
    }
}
