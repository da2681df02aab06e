/*
 * Turns hits and nearby actors into a drifting offset for an Actor. computeSteer sets velocity
 * from the angle between two actors and a force. cleanup adds that velocity into momentum, limits
 * further growth past length 20, and zeroes an axis whose momentum crosses zero. update builds
 * desiredVelocity from momentum and pulls velocity back by it. getOffset adds the Sway shake to
 * momentum. One of the use*Profile methods must run before forces are applied, because they set
 * the speed, turn and sway limits that the steering maths reads.
 */
package steering;

import v01.MD.actor.Actor;
import app.util.Vector2;
import v01.MD.ad.sparkle.MathHelper;

public final class Steering
{
    public Sway sway;
    public Vector2 velocity;
    public Vector2 desiredVelocity;
    public float speed;

    /**
     * Static, so every Steering instance shares it; computeSteer writes it and reads it straight
     * away.
     */
    private static float clampedSpeed;

    private final float defaultBaseAccel = 0.5f;
    private final float defaultAccelFactor = 0.2f;
    private final float defaultTurnRate = 0.2f;
    private final float defaultMaxTurn = 10.0f;
    private final float scaledForceFactor = 50.0f;
    private final float forceFactor = 30.0f;
    private final float normalMinSpeed = 1.0f;
    private final float normalMaxSpeed = 10.0f;
    private final float slowMinSpeed = 0.5f;
    private final float slowMaxSpeed = 5.0f;
    private final float slowRampSpeed = 0.5f;
    private final float slowSwayRange = 5.0f;
    private final float defaultMinSpeed = 1.0f;
    private final float defaultMaxSpeed = 5.0f;
    private final float defaultRampSpeed = 1.0f;
    private final float defaultSwayRange = 100.0f;

    public Steering()
    {
        momentum = new Vector2();
        velocity = new Vector2();
        desiredVelocity = new Vector2();

        sway = new Sway();

        tempVector = new Vector2();
    }

    public final void reset()
    {
        momentum.set(0.0f, 0.0f);
        velocity.set(0.0f, 0.0f);
        desiredVelocity.set(0.0f, 0.0f);
        speed = 0.0f;
    }

    /**
     * Each profile sets the limits read by update (baseAccel, accelFactor, turnRate, maxTurn) and
     * by computeSteer (minSpeed, maxSpeed, swayRange); this profile and the slow one keep the
     * current motion.
     */
    public final void useFastProfile()
    {
        baseAccel = 0.5f;
        accelFactor = 0.2f;
        maxTurn = 10.0f;
        turnRate = 0.2f;
        maxSpeed = 10.0f;
        minSpeed = 1.0f;
        swayRange = 10.0f;
        rampSpeed = 1.0f;
    }

    public final void useSlowProfile()
    {
        baseAccel = 0.5f;
        accelFactor = 0.2f;
        maxTurn = 10.0f;
        turnRate = 0.2f;
        maxSpeed = 5.0f;
        minSpeed = 0.5f;
        swayRange = 5.0f;
        rampSpeed = 0.5f;
    }

    public final void useDefaultProfile()
    {
        baseAccel = 0.5f;
        accelFactor = 0.2f;
        maxTurn = 10.0f;
        turnRate = 0.2f;
        maxSpeed = 5.0f;
        minSpeed = 1.0f;
        swayRange = 100.0f;
        rampSpeed = 1.0f;
        // Only the default profile also clears motion, so switching to it starts from rest.
        reset();
    }

    // 蓄積の向きと大きさから目標速度を求め、速度に反映する。
    public final void update()
    {
        // A zero momentum has no angle, so velocity and desiredVelocity are left as they were.
        if (momentum.x == 0.0f && momentum.y == 0.0f)
        {
            return;
        }

        final float targetAngle = momentum.angle();
        // The speed is clamped between turnRate and maxTurn, e.g. momentum length 10 gives 0.5 +
        // 0.2 * 10 = 2.5, inside [0.2, 10].
        final float targetSpeed = MathHelper.clamp(baseAccel + accelFactor * momentum.length(), turnRate, maxTurn);
        desiredVelocity.x = (float)Math.cos(targetAngle) * targetSpeed;
        desiredVelocity.y = (float)Math.sin(targetAngle) * targetSpeed;

        // Subtracting the target pulls velocity against the stored momentum; afterwards a length
        // above 3 is scaled down to 3, e.g. length 6 is divided by 2.
        velocity.subtract(desiredVelocity);
        // 速度の大きさが3を超えたら補正する。
        if (3.0f < velocity.length())
            velocity.divide(velocity.length() / 3.0f);
    }

    public final void applyScaledForce(final Actor actor, final Actor other, double distance, double minDistance)
    {
        // Flooring distance at 20% of minDistance bounds the force, e.g. depth range 10 at
        // distance 25 gives 10 / 25 * 50 = 20.
        if (distance < minDistance * 0.2f) distance = minDistance * 0.2f;
        computeSteer(actor, other, actor.world.getDepthRange() / distance * 50.0f);
    }

    public final void onHit(final Actor actor, final Actor other)
    {
        // from is the other actor, so the push points from the other actor toward this one, scaled
        // by its knockback.
        computeSteer(other, actor, other.unit.getKnockback() / actor.world.getDepthRange() * 30.0);
    }

    private void computeSteer(final Actor from, final Actor to, final double force)
    {
        double radius = force;

        // sqrt(force + 1) - 1 compresses large forces, e.g. 8 becomes 2, and 0 becomes 0, which
        // the clamp then raises to minSpeed.
        radius += 1.0f;
        radius = Math.sqrt(radius);
        radius -= 1.0f;

        clampedSpeed = MathHelper.clamp((float)radius, minSpeed, maxSpeed);

        // 始点から目標点への向きを算出。
        final float direction = from.position.angleTo(to.position);
        velocity.x = (float)Math.cos(direction) * clampedSpeed;
        velocity.y = (float)Math.sin(direction) * clampedSpeed;

        // The sway gets the unclamped radius, so a strong hit can shake harder than the speed
        // clamp allows.
        sway.start(radius, swayRange);
    }

    public final void cleanup()
    {
        // The previous momentum is kept so that a zero crossing can be detected after the add.
        final float lastMomentumX = momentum.x;
        final float lastMomentumY = momentum.y;

        // 蓄積。
        momentum.add(velocity);

        // The add has already happened; zeroing the velocity part that points the same way only
        // stops later cleanup calls from growing momentum further along that axis.
        if (20.0f < momentum.length())
        {
            // 今回の蓄積が大きすぎるとき

            if (0.0f < momentum.x)
            {
                // 蓄積が正であり、

                if (0.0f < velocity.x)
                {
                    // 今回の移動量も正だったとき、
                    // 今回の移動量を0にする。
                    velocity.x = 0;
                }
            }
            else
            {
                // 蓄積が負のとき、

                if (momentum.x < 0.0f)
                {
                    if (velocity.x < 0.0f)
                    {
                        velocity.x = 0;
                    }
                }
            }

            // Y軸についても同様の処理。

            if (0.0f < momentum.y)
            {
                if (0.0f < velocity.y)
                {
                    velocity.y = 0;
                }
            }
            else
            {
                if (momentum.y < 0.0f)
                {
                    if (velocity.y < 0.0f)
                    {
                        velocity.y = 0;
                    }
                }
            }
        }

        // 蓄積の符号が変化しているとき、

        if (lastMomentumX < 0.0f && 0.0f <= momentum.x)
        {
            // 完全停止。
            momentum.x = 0;
            velocity.x = 0;
            desiredVelocity.x = 0;
        }

        // The same crossing rule is applied per axis: e.g. momentum.x -2 plus velocity.x 3 gives
        // 1, so that axis is fully zeroed; starting from exactly 0 never counts as a crossing.
        if (lastMomentumY < 0 && 0 <= momentum.y)
        {
            momentum.y = 0;
            velocity.y = 0;
            desiredVelocity.y = 0;
        }

        // Going from positive to exactly 0 also counts as a crossing, because the test is 0 >=
        // momentum.
        if (lastMomentumX > 0 && 0 >= momentum.x)
        {
            momentum.x = 0;
            velocity.x = 0;
            desiredVelocity.x = 0;
        }

        if (lastMomentumY > 0 && 0 >= momentum.y)
        {
            momentum.y = 0;
            velocity.y = 0;
            desiredVelocity.y = 0;
        }

    }

    private Vector2 momentum;

    /**
     * The result is one shared vector, so the next call overwrites what an earlier caller holds.
     */
    public final Vector2 getOffset()
    {
        // 返すtempVectorは呼び出し側で書き換えられ得る。
        tempVector.set(momentum);
        tempVector.add(sway.offset);
        return tempVector;
    }

    /**
     * Caps the sway amplitude in Sway.start and also divides its frame count there.
     */
    private float swayRange;
    private float rampSpeed;

    private float baseAccel;
    private float accelFactor;
    private float maxTurn;
    private float turnRate;
    private float maxSpeed;
    private float minSpeed;

    private Vector2 tempVector;
}
