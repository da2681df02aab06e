package v01.MD.actor;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.battle.behavior.ChainHook;
import app.battle.behavior.SimpleSprite;
import app.util.Vector2;

/**
 * Spawns a shuriken projectile from a source actor to a target.
 *
 * Overloads accept either an {@link Actor} (target tracking) or a plain
 * {@link Vector2} (fire-at-point). A counter increments each call.
 */
public final class SyurikenFactory {

    /** Number of shuriken created. */
    private static int count = 0;

    /**
     * Fires toward a live {@code looking} actor.
     *
     * @param shooter  the actor that throws the shuriken
     * @param looking  target actor
     * @param drawer   draw layer
     */
    public static Actor createSyuriken(Actor shooter, Actor looking, SpriteLayer drawer) {
        return buildSyuriken(shooter, looking, null, drawer);
    }

    /**
     * Fires toward a fixed world point.
     *
     * @param shooter  the actor that throws the shuriken
     * @param dest     world-space destination point
     * @param drawer   draw layer
     */
    public static Actor createSyurikenAt(Actor shooter, Vector2 dest, SpriteLayer drawer) {
        return buildSyuriken(shooter, null, dest, drawer);
    }

    private static Actor buildSyuriken(Actor shooter, Actor looking, Vector2 dest, SpriteLayer drawer) {
        // Incremented before anything else, so a call that throws later still counts.
        count++;

        Actor shuriken = GlobalState.achievementManager.obtain();
        shuriken.view = drawer;
        shuriken.cellIndex = 3;
        shuriken.flags = R.drawable.effect_syuriken;
        shuriken.animation = TextureCuttingTable.projectile;

        shuriken.drift.x = shuriken.animation.width / 2.0f;
        shuriken.drift.y = shuriken.animation.height / 2.0f;

        shuriken.position.set(shooter.position);
        shuriken.facing = shooter.facing;

        shuriken.info = GlobalState.enemyManager.obtain();
        shuriken.info.source = shooter;
        shuriken.info.sourceSerial = shooter.serial;
        // ChainHook, the state the shuriken flies in, reads the shooter as the owner.
        shuriken.info.owner = shooter;
        shuriken.info.ownerSerial = shooter.serial;
        shuriken.info.target = looking;
        shuriken.speed = shooter.unit.getCritical();

        // Estimate flight frames at critical speed
        float dist = (looking != null)
                ? shooter.position.distance(looking.position)
                : shooter.position.distance(dest);

        // No minimum here, unlike the arrow factories. Distance 100 at critical 6 gives
        // ceil(16.67) = 17 frames, and a shooter already on the target gives 0.
        int flightFrames = (int) Math.ceil(dist / shooter.unit.getCritical());
        shuriken.info.duration = flightFrames;
        shuriken.frameCount = 0;
        // frameCount and angle start at 0 for every shuriken.
        shuriken.angle = 0.0f;

        // Exactly one of looking and dest is non-null; previousPosition holds the aim point either
        // way.
        if (looking != null) {
            shuriken.previousPosition.set(looking.position);
            // The serial is copied along with the target.
            shuriken.info.targetSerial = shuriken.info.target.serial;
        } else {
            shuriken.previousPosition.set(dest);
        }

        shuriken.stateMachine.changeState(ChainHook.getInstance());
        shuriken.stateMachine.setRenderer(SimpleSprite.getInstance());
        return shuriken;
    }
}
