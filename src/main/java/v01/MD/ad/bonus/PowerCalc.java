/*
 * Turns a base power above 1 into a bonus of half the excess times the multiplier, and zero
 * otherwise.
 */
package v01.MD.ad.bonus;

public final class PowerCalc {
    public static float computeBonus(float basePower, float multiplier) {
        float result;
        if (1.0f < basePower) {
            result = ((basePower - 1.0f) * multiplier) / 2.0f;
        } else {
            result = 0.0f;
        }
        return result;
    }
}
