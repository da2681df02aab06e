package battle.animation;

import v01.MD.action.Action;
import v01.MD.actor.Actor;

/**
 * Phase 1 waits for delayTicks, phase 2 lasts until durationTicks, and phase 0 is done. The timer
 * is not reset between phases, so both limits count from onEnter: a delay of 10 and a duration of
 * 30 give 20 ticks of phase 2.
 */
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
    actor.collider.timer = 0;
    actor.collider.phase = 1;
    actor.collider.rampMode = 1;
    actor.collider.trackMode = 1;
    actor.collider.value = actor.collider.minValue;
    actor.color.alpha = actor.collider.minValue;
  }
  
  @Override
  public final void onTick(Actor actor)
  {
    actor.collider.timer += 1;
    if (actor.collider.phase == 1)
    {
      if (actor.collider.timer >= actor.collider.delayTicks)
      {
        actor.collider.phase = 2;
        if (actor.collider.kind == 3) {
          // Only kind 3 moves back toward pointA in phase 2.
          actor.collider.trackMode = 2;
        }
        actor.collider.rampMode = 2;
      }
    }
    else if (actor.collider.phase == 2)
    {
      if (actor.collider.timer >= actor.collider.durationTicks)
      {
        actor.collider.phase = 0;
        actor.collider.trackMode = 0;
        actor.collider.rampMode = 0;
        actor.deactivateChain();
      }
    }
    // Nothing is left to move or fade.
    if ((actor.collider.trackMode == 0) && (actor.collider.rampMode == 0)) {
      return;
    }
    if (actor.collider.trackMode == 1)
    {
      // Comparing squared lengths avoids a square root.
      if (actor.position.distanceSquared(actor.collider.pointB) < actor.collider.stepVector.lengthSquared())
      {
        actor.position.set(actor.collider.pointB);
        actor.collider.trackMode = 0;
      }
      actor.position.add(actor.collider.stepVector);
    }
    else if (actor.collider.trackMode == 2)
    {
      if (actor.position.distanceSquared(actor.collider.pointA) < actor.collider.stepVector.lengthSquared())
      {
        actor.position.set(actor.collider.pointA);
        actor.collider.trackMode = 0;
      }
      actor.position.subtract(actor.collider.stepVector);
    }
    if (actor.collider.rampMode == 1)
    {
      // Alpha follows value: it fades up to maxValue in ramp 1 and down to minValue in ramp 2.
      actor.collider.value += actor.collider.valueStep;
      if (actor.collider.value >= actor.collider.maxValue)
      {
        actor.collider.value = actor.collider.maxValue;
        actor.color.alpha = actor.collider.value;
        actor.collider.rampMode = 0;
      }
      else
      {
        actor.color.alpha = actor.collider.value;
      }
    }
    else if (actor.collider.rampMode == 2)
    {
      actor.collider.value -= actor.collider.valueStep;
      if (actor.collider.value < actor.collider.minValue)
      {
        actor.collider.value = actor.collider.minValue;
        actor.color.alpha = actor.collider.value;
        actor.collider.rampMode = 0;
      }
      else
      {
        actor.color.alpha = actor.collider.value;
      }
    }
  }
}
