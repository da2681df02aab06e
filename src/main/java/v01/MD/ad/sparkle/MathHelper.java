/*
 * Clamps a float or an int into [min, max], returning min when the value is below the range and
 * max when it is above.
 */
package v01.MD.ad.sparkle;

public final class MathHelper {
    public static float clamp(float value, float min, float max) {
        // A NaN value fails both tests and is returned unchanged.
        if (!(value < min)) {
            if (max < value) {
                min = max;
            } else {
                min = value;
            }
        }
        return min;
    }

    public static int clamp(int value, int min, int max) {
        if (value >= min) {
            if (max < value) {
                min = max;
            } else {
                min = value;
            }
        }
        return min;
    }
}
