/*
 * Moves value linearly from 1 toward 5 with each call to advance. With duration 4, two calls give
 * 1 + 4 times 2/4 = 3. advance returns true only once elapsed exceeds duration, and value keeps
 * rising past 5 after that.
 */
package v01.MD.ad.sparkle;

public final class Ramp {
    int duration;
    int elapsed;
    float endValue;
    float startValue;
    float value;

    public Ramp(int duration) {
        this.duration = duration;
        startValue = 1.0f;
        endValue = 5.0f;
        elapsed = 0;
        value = 1.0f;
    }

    public final boolean advance() {
        elapsed++;
        value = startValue;
        value += ((endValue - startValue) * ((float) elapsed)) / ((float) duration);
        return duration < elapsed;
    }

    public final float intensity() {
        return value;
    }
}
