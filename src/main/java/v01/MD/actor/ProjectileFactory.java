package v01.MD.actor;

import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import battle.effects.EffectSpec;
import app.battle.behavior.ApproachState;
import app.battle.behavior.TargetedDrawState;
import app.util.Vector2;

/**
 * Factory for spawning effect actors from an {@link EffectSpec} template.
 *
 * The effect can be placed at a {@link Vector2}, at plain coordinates,
 * or at another {@link Actor}, which is then recorded as its target.
 */
public final class ProjectileFactory {

    /**
     * Spawns an effect at a vector position.
     *
     * @param spell    effect id passed to {@link EffectSpec#getEffect}
     * @param origin   world position
     * @param dest     draw layer
     */
    public static Actor createProjectile(int spell, Vector2 origin, SpriteLayer dest) {
        // No actor is passed, so no target is recorded.
        return buildProjectile(spell, origin.x, origin.y, dest, null);
    }

    /**
     * Spawns an effect at the given coordinates.
     *
     * @param spell  effect id passed to {@link EffectSpec#getEffect}
     * @param x      world x
     * @param y      world y
     * @param dest   draw layer
     */
    public static Actor createProjectileAt(int spell, float x, float y, SpriteLayer dest) {
        return buildProjectile(spell, x, y, dest, null);
    }

    /**
     * Spawns an effect at another actor's position.
     *
     * @param spell   effect id passed to {@link EffectSpec#getEffect}
     * @param source  actor whose position is used; recorded as the target
     * @param dest    draw layer
     * @return the new actor
     */
    public static Actor createProjectileFrom(int spell, Actor source, SpriteLayer dest) {
        // The actor passed as source becomes the effect's target, together with its serial.
        return buildProjectile(spell, source.position.x, source.position.y, dest, source);
    }

    // -----------------------------------------------------------------------
    // Internal builder
    // -----------------------------------------------------------------------
    private static Actor buildProjectile(int spell, float x, float y, SpriteLayer dest, Actor source) {
        Actor ballBullet = GlobalState.achievementManager.obtain();

        ballBullet.view = dest;
        ballBullet.cellIndex = 3;
        ballBullet.facing = 3;

        // Image, cut, frames, tint, pivot and play mode all come from this spec.
        EffectSpec spec = EffectSpec.getEffect(spell);
        ballBullet.flags = spec.imageId;
        ballBullet.animation = spec.layer;

        ballBullet.setPattern(spec.frames);
        ballBullet.color.copyFrom(spec.tint);
        ballBullet.position.set(x, y);

        if (spec.pivot != null) {
            // Pivot values are fractions of the cut size: a 64-wide cut with pivot.x 0.25 gives
            // drift.x 16. Without a pivot the sprite is centred.
            ballBullet.drift.x = ballBullet.animation.width * spec.pivot.x;
            ballBullet.drift.y = ballBullet.animation.height * spec.pivot.y;
        } else {
            ballBullet.drift.x = ballBullet.animation.width * 0.5f;
            ballBullet.drift.y = ballBullet.animation.height * 0.5f;
        }

        ballBullet.info = GlobalState.enemyManager.obtain();
        // endFrame is the cell computed after flags, animation and setShake are applied, plus
        // spec.playMode.
        ballBullet.info.drawIndex = ballBullet.computeCell() + spec.playMode;
        ballBullet.info.spec = spec;

        // Only createProjectileFrom passes a non-null source.
        if (source != null) {
            ballBullet.info.target = source;
            ballBullet.info.targetSerial = source.serial;
        }

        ballBullet.stateMachine.changeState(ApproachState.getInstance());
        ballBullet.stateMachine.setRenderer(TargetedDrawState.getInstance());
        return ballBullet;
    }
}
