/*
 * Mutable per-unit display record: kind, hidden and locked flags, frame counters, a timer, a tier
 * starting at 1, and per-instance Vector2 and SwayMotion objects.
 */
package battle.effects;

import app.util.SwayMotion;
import app.util.Vector2;

public final class UnitStatus {
    public int kind = 0;
    public boolean hidden = false;
    public boolean locked = false;
    public int dropFrame = 0;
    public int settleFrame = 0;
    public int bounceCount = 0;
    public float ratio;
    public float timer = 0.0f;
    public int tier = 1;
    public Vector2 velocity = new Vector2();
    public Vector2 offset = new Vector2();
    public Vector2 origin = new Vector2();
    public SwayMotion shaker = new SwayMotion();
}
