package v01.MD.actor;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.battle.behavior.ArcFallState;
import app.battle.behavior.RotationFrameDrawer;
import app.util.Vector2;

/**
 * Creates an arrow projectile that reaches its destination in 40 frames.
 */
public final class SimpleArrowFactory {

    /**
     * @param source    shooter actor
     * @param dest      world-space destination
     * @param view      draw layer
     * @param trackInfo if true the shooter is recorded in the projectile's info
     */
    public static Actor createSimpleArrow(Actor source, Vector2 dest, SpriteLayer view, boolean trackInfo) {
        Actor ballBullet = GlobalState.achievementManager.obtain();
        ballBullet.view = view;
        ballBullet.cellIndex = 3;
        ballBullet.flags = R.drawable.effect_arrow;
        ballBullet.animation = TextureCuttingTable.arrow;

        ballBullet.drift.x = ballBullet.animation.width / 2.0f;
        // Centred vertically, unlike the fixed 24 in ArrowEffectFactory.
        ballBullet.drift.y = ballBullet.animation.height / 2.0f;

        ballBullet.position.set(source.position);
        ballBullet.facing = source.facing;

        // Speed that covers the distance in 40 frames
        float dist = source.position.distance(dest);
        // A distance of 200 gives 5 units per frame. A shooter already at dest gives speed 0.
        float speed = dist / 40.0f;

        ballBullet.info = GlobalState.enemyManager.obtain();
        // With trackInfo false, no source or sourceSerial is recorded.
        if (trackInfo) {
            ballBullet.info.source = source;
            ballBullet.info.sourceSerial = source.serial;
        }
        ballBullet.speed = speed;

        // Duration, frameCount and height are set only when the shooter has no entity.
        if (source.unit.entity == null) {
            ballBullet.info.duration = 40;
            ballBullet.frameCount = 0;
            ballBullet.height = 0.0f;
        }

        ballBullet.previousPosition.set(dest);

        ballBullet.stateMachine.changeState(ArcFallState.getInstance());
        ballBullet.stateMachine.setRenderer(RotationFrameDrawer.getInstance());
        return ballBullet;
    }
}
