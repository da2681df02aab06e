/*
 * Runs a timed effect using collider fields as its state. onEnter starts a move toward end (phase
 * 1) and a fade-in from fadeMin (fadeState 1). frame is never reset after entry, so holdFrames
 * counts from entry, not from the end of the wait. With waitFrames 30 and holdFrames 90, the
 * fade-out starts at frame 30 and the chain is deactivated at frame 90.
 */
package battle.animation;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

public final class TimedStepState extends Action
{
  private static TimedStepState instance = new TimedStepState();
  
  public static TimedStepState getInstance()
  {
    return instance;
  }
  
  @Override
  public final void onEnter(Actor actor)
  {
    actor.collider.frame = 0;
    actor.collider.subPhase = 1;
    actor.collider.fadeState = 1;
    actor.collider.phase = 1;
    actor.collider.fade = actor.collider.fadeMin;
    actor.color.alpha = actor.collider.fadeMin;
  }
  
  @Override
  public final void onTick(Actor actor)
  {
    actor.collider.frame += 1;
    if (actor.collider.subPhase == 1)
    {
      if (actor.collider.frame >= actor.collider.waitFrames)
      {
        actor.collider.subPhase = 2;
        // Only kind 3 also moves back toward start during the second subphase.
        if (actor.collider.kind == 3) {
          actor.collider.phase = 2;
        }
        actor.collider.fadeState = 2;
      }
    }
    else if (actor.collider.subPhase == 2)
    {
      if (actor.collider.frame >= actor.collider.holdFrames)
      {
        actor.collider.subPhase = 0;
        actor.collider.phase = 0;
        actor.collider.fadeState = 0;
        actor.deactivateChain();
      }
    }
    // Once both motion and fade have finished, the rest of the tick is skipped.
    if ((actor.collider.phase == 0) && (actor.collider.fadeState == 0)) {
      return;
    }
    if (actor.collider.phase == 1)
    {
      // The actor snaps to the target when the squared remaining distance is less than the squared
      // step. With velocity (3,4), a step of length 5, a remaining distance of 4 gives 16 < 25, so
      // it snaps instead of overshooting.
      if (actor.position.distanceSquared(actor.collider.end) < actor.collider.velocity.lengthSquared())
      {
        actor.position.set(actor.collider.end);
        actor.collider.phase = 0;
      }
      else
      {
        actor.position.add(actor.collider.velocity);
      }
    }
    else if (actor.collider.phase == 2)
    {
      if (actor.position.distanceSquared(actor.collider.start) < actor.collider.velocity.lengthSquared())
      {
        actor.position.set(actor.collider.start);
        actor.collider.phase = 0;
      }
      else
      {
        actor.position.subtract(actor.collider.velocity);
      }
    }
    if (actor.collider.fadeState == 1)
    {
      actor.collider.fade += actor.collider.fadeStep;
      if (actor.collider.fade >= actor.collider.fadeMax)
      {
        actor.collider.fade = actor.collider.fadeMax;
        actor.color.alpha = actor.collider.fade;
        actor.collider.fadeState = 0;
      }
      else
      {
        actor.color.alpha = actor.collider.fade;
      }
    }
    else if (actor.collider.fadeState == 2)
    {
      // Fade-out stops once fade drops below fadeMin; fade-in stops at or above fadeMax. Both
      // clamp alpha to the limit.
      actor.collider.fade -= actor.collider.fadeStep;
      if (actor.collider.fade < actor.collider.fadeMin)
      {
        actor.collider.fade = actor.collider.fadeMin;
        actor.color.alpha = actor.collider.fade;
        actor.collider.fadeState = 0;
      }
      else
      {
        actor.color.alpha = actor.collider.fade;
      }
    }
  }
}
