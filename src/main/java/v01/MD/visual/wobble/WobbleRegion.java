package v01.MD.visual.wobble;

import app.wobble.Settings;

/**
 * The ambience of one world-map area, set by StageProgress.setRegion: its phase, how many dots
 * drift and how big, how long they live, how many appear at once and how often, and how far they
 * sway. The Bobber reads its amplitude and range when the area takes the focus.
 */
public class WobbleRegion extends Settings {
    /** The map phase (IntermissionScene2.Phase: EARLY, MIDDLE, LATE). */
    public int startX;
    /** Dots alive at most. */
    public int startY;
    /** Dot size step. */
    public int cols;
    /** Frames a dot lives. */
    public int rows;
    /** Dots started at once. */
    public int frameCount;
    /** Frames between starts. */
    public int frameStep;
    /** Horizontal sway per frame. */
    public float scaleX;
    /** Vertical drift per frame. */
    public float scaleY;
    /** 1 once the area has been set. */
    public int state;
}
