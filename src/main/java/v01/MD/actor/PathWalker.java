/*
 * Walks an actor through an ordered list of path segments. The actor's place in the list lives in
 * the actor's own turnStep and turnProgress fields, so one walker can drive many actors. Each
 * moveUnit call spends the actor's stepSpeed as distance, finishing segments whose length (kind)
 * is used up and carrying the rest into the next one. Every unit of distance subtracts the current
 * segment's offset from turnOffset. addKey and setSpeed append segments, and an actor whose
 * turnStep is past the last segment is finished.
 */
package v01.MD.actor;

import java.util.ArrayList;

import app.core.GlobalState;
import app.util.Vector2;

public final class PathWalker
{
  private ArrayList<PathSegment> segments = new ArrayList<>();

  public final void moveUnit(Actor actor)
  {
    if (isFinished(actor)) return;
    float distanceLeft = actor.stepSpeed;

    // Example: stepSpeed 3, kind 5, progress 4. Since 4 + 3 is not below 5, 1 is spent to finish
    // the segment, turnStep advances, progress resets, and 2 carries into the next segment.
    while (0.0f < distanceLeft)
    {
      if (actor.turnProgress + distanceLeft < this.segmentAt(actor).kind)
      {
        actor.turnProgress += distanceLeft;
        advanceUnit(actor, distanceLeft);
        distanceLeft = 0.0f;
      }
      else
      {
        float remaining = this.segmentAt(actor).kind - actor.turnProgress;
        advanceUnit(actor, remaining);
        distanceLeft -= remaining;
        ++actor.turnStep;
        actor.turnProgress = 0.0f;

        // When the list runs out, any distance left is discarded.
        if (actor.turnStep >= this.segments.size())
        {
          break;
        }
      }
    }
  }

  private final void advanceUnit(Actor actor, float step)
  {
    if (this.segmentAt(actor).offset != null)
    {
      // The scaled offset is built in a pooled vector, which is returned right after use.
      Vector2 temp = GlobalState.unlockManager.obtain();
      temp.set(this.segmentAt(actor).offset);
      temp.scale(step);
      actor.turnOffset.subtract(temp);
      GlobalState.unlockManager.release(temp);
    }
  }

  public final PathWalker.PathSegment segmentAt(Actor actor)
  { return actor.turnStep < this.segments.size() ? this.segments.get(actor.turnStep) : null; }

  public final boolean isFinished(Actor actor)
  { return this.segmentAt(actor) == null; }

  /**
   * kind becomes the segment length, and the degrees value is stored as the offset's x with y set
   * to 0.
   */
  public final void addKey(int kind, int degrees, float speed)
  {
    PathWalker.PathSegment segment = new PathWalker.PathSegment(kind, new Vector2((float) degrees, 0.0f));
    segment.speed = speed;
    this.segments.add(segment);
  }

  /**
   * Appends a length-1 segment with a zero offset. It moves the actor nothing and stores the
   * duration as its delay.
   */
  public final void setSpeed(float duration)
  {
    PathWalker.PathSegment segment = new PathWalker.PathSegment(1, new Vector2(0.0f, 0.0f));
    segment.speed = 0.1f;
    segment.delay = duration;
    this.segments.add(segment);
  }

  public final class PathSegment
  {
    public Vector2 offset;
    public float speed;
    public float delay;
    public int kind;

    public PathSegment(int kind, Vector2 offset)
    {
      this.offset = new Vector2();
      this.speed = 0.0f;
      this.delay = 0.0f;
      this.kind = kind;
      this.offset.set(offset);
    }
  }
}
