/*
 * Battle-wide constants. The two ranges are stored squared so they can be compared with squared
 * distances without taking a square root.
 */
package v01.MD.battle;

import app.text.draw.Color;

public final class Constants {
    public static final int SEARCH_RADIUS;
    public static final Color DEFAULT_TINT;
    public static final float NEAR_RANGE_SQ;
    public static final float FAR_RANGE_SQ;

    static {
        // ceil(sqrt(240)) = ceil(15.49...) = 16.
        SEARCH_RADIUS = (int)Math.ceil(Math.sqrt(240.0));
        DEFAULT_TINT = new Color(0.8f, 0.0f, 0.0f, 1.0f);
        NEAR_RANGE_SQ = (float)Math.pow(15.0, 2.0);
        FAR_RANGE_SQ = (float)Math.pow(30.0, 2.0);
    }
}
