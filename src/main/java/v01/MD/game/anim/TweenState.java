package v01.MD.game.anim;

import app.text.draw.Color;
import app.util.Vector2;
import v01.MD.actor.Actor;

/** State of a timed move-and-fade: positions, fade value, phases and frame counters. */
public final class TweenState {
    /** 3 makes the movement head back to start after reaching end. */
    public int kind;
    /** 1 makes the fade turn down at waitFrames and stop at holdFrames. */
    public int mode;
    /** Movement: 0 idle, 1 toward end, 2 back toward start. */
    public int phase;
    /** Timed stage: 1 waiting, 2 running, 0 done. */
    public int subPhase;
    /** Fade: 0 idle, 1 up toward fadeMax, 2 down toward fadeMin. */
    public int fadeState;
    public int frame;
    public float fade;
    public float fadeMax;
    public float fadeMin;
    public float fadeStep;
    public int holdFrames;
    public int waitFrames;
    public int endDelay;
    public float scale = 1.0f;
    public Vector2 start;
    public Vector2 end;
    /** Where the tween currently is; rewinding sets it back to start. */
    public Vector2 current;
    public Vector2 velocity;
    public Color tint;
    /** Actor whose position the drawing is relative to, or null for absolute. */
    public Actor anchor;
    public int textureId;
    public int slot;
    public boolean useRegion;
}
