/*
 * Drives a slow random bob: while idle, each update() has a 1-in-frameInterval chance to start it;
 * once started, each call nudges an angle forward and stores a sine-based offset that the next
 * call copies into body.value. visit() hands the body to a visitor that accepts it, and
 * loadSettings() replaces the wave's centre and swing.
 */
package app.wobble;

import app.core.GlobalState;

public final class Bobber {
  private Body body;
  private float offset;
  private float amplitude;
  private float range;
  private double angle;
  private float scale;
  private int frameInterval;
  private int frameLimit;
  private boolean active;
  private boolean paused;
  private boolean direction;
  int frameCounter;
  float unusedValue;
  boolean enabled;

  public Bobber() {
    this.body = new Body();
    this.offset = 0.0F;
    this.amplitude = 0.08F;
    this.range = 0.04F;
    this.angle = 0.0D;
    this.scale = 1.0F;
    this.frameInterval = 60;
    this.frameLimit = 80;
    this.active = false;
    this.paused = true;
    this.direction = true;
    this.frameCounter = 0;
    this.unusedValue = 0.0F;
    this.enabled = true;
  }

  public final void visit(Visitor visitor) {
    if (visitor.accepts()) {
      visitor.apply(this.body);
    }

  }

  public final void update() {
    if (this.active) {
      this.body.value = this.offset;
      // frameCounter starts at 0 and is only ever decremented here, so this test passes on each
      // active call and the wave steps every frame.
      if (this.frameCounter-- <= 0) {
        this.angle += (float) GlobalState.randomGenerator.nextDouble() * 2.0D;
        this.angle %= 360.0D;
        // sine wave around the base amplitude, angle in degrees
        double radians = 0.017453292519943295D * this.angle;
        float base = this.amplitude;
        // With the defaults the offset moves between 0.04 and 0.12, e.g. an angle of 90 gives 0.08
        // + 0.04 = 0.12.
        this.offset = (float) Math.sin(radians) * this.range + base;
        if (this.angle < 92.0D && 88.0D < this.angle) {
          this.offset *= 1.0F;
        }
      }
    } else if (GlobalState.randomGenerator.nextInt(this.frameInterval) == 1) {
      // starts bobbing at a random moment
      this.active = true;
      if (GlobalState.randomGenerator.nextInt(1000) == 1) {
        this.direction = !this.direction;
      }
    }

  }

  public final void loadSettings(Settings settings) {
    this.amplitude = settings.amplitude;
    this.range = settings.range;
  }
}
