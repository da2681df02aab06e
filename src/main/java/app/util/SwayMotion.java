/*
 * Oscillates a position sinusoidally on two axes for a fixed number of frames at 60 per second,
 * with optional amplitude decay. start converts seconds and cycles per second into a frame count
 * and per-frame angle steps; each applyMotion call then advances one frame and either writes
 * origin plus offset to the actor's position or accumulates the offset into manualOffset. start
 * sets useDisplacement to false, so the manualOffset path runs unless the flag is set again
 * afterwards.
 */
package app.util;

import v01.MD.actor.Actor;

public final class SwayMotion
{
  public Vector2 displacement = new Vector2(); 
  public Vector2 origin = new Vector2(); 
  public Vector2 manualOffset = new Vector2();
  public float startAmplitudeX; 
  public float startAmplitudeY; 
  private float amplitudeX; 
  private float amplitudeY; 

  public float angleX; 
  public float angleY; 
  private float stepX; 
  private float stepY;
  public float angularSpeedX; 
  public float angularSpeedY; 
  public float durationSeconds; 
  public int framesLeft;
  public boolean useDisplacement = true; 
  private boolean decaySlow; 
  public boolean decayFast;

  public final void applyMotion(Actor actor)
  {
    if (this.framesLeft > 0) {
      this.angleX += this.stepX;
      this.angleY += this.stepY;
      if (6.2831855F < this.angleX)
        this.angleX -= 6.2831855F;
      if (6.2831855F < this.angleY)
        this.angleY -= 6.2831855F;
      if (this.decayFast) {
        // Subtracting amplitude / framesLeft each frame shrinks it linearly to zero; example: 10
        // over 5 frames becomes 8, 6, 4, 2, 0. With both decay flags set it is reduced twice per
        // frame.
        this.amplitudeX -= this.amplitudeX / this.framesLeft;
        this.amplitudeY -= this.amplitudeY / this.framesLeft;
      }
      if (this.decaySlow) {
        this.amplitudeX -= this.amplitudeX / this.framesLeft;
        this.amplitudeY -= this.amplitudeY / this.framesLeft;
      }
      this.framesLeft -= 1;
      // On the frame the counter reaches zero the check below fails, so the last call leaves the
      // position unchanged.
      if (this.framesLeft == 0) {
        this.amplitudeX = 0.0F;
        this.amplitudeY = 0.0F;
      }
    }
    if (this.framesLeft > 0) {
      if (this.useDisplacement) {
        this.displacement.set(this.origin.x, this.origin.y);
        this.displacement.x += (float) Math.sin(this.angleX) * this.amplitudeX;
        this.displacement.y += -(float) Math.sin(this.angleY) * this.amplitudeY;
        actor.position.set(this.displacement);
      } else {
        // manualOffset is added to on every frame and never reset here, so it holds the sum of all
        // frames' offsets.
        this.manualOffset.x += (float) Math.sin(this.angleX) * this.amplitudeX;
        this.manualOffset.y += -(float) Math.sin(this.angleY) * this.amplitudeY;
      }
    }
  }

  public final void start() { this.useDisplacement = false;

    // Example: 0.5 seconds at 2 cycles per second gives 30 frames and a step of 2π·2/60 ≈ 0.209
    // radians.
    this.framesLeft = ((int)(this.durationSeconds * 60.0F));
    this.amplitudeX = this.startAmplitudeX;
    this.amplitudeY = this.startAmplitudeY;
    this.angleX = 0.0F; this.angleY = 0.0F;
    this.stepX = (6.2831855F * this.angularSpeedX / 60.0F);
    this.stepY = (6.2831855F * this.angularSpeedY / 60.0F);
  }
}
