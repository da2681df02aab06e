/*
 * Exposes a float value through getValue, and the constructor fixes LIMIT at 1000.
 */
package v01.MD.ad.timer;

public final class Countdown {
    private float value;
    private final int LIMIT;

    public Countdown() {
        LIMIT = 1000;
    }

    public final float getValue() {
        return this.value;
    }
}
