/*
 * A list of Wave steps that an actor moves through. advance spends actor.stepSpeed across steps,
 * adds each step's motion to actor.stepOffset, and moves stepIndex on, wrapping when looping. All
 * progress lives on the Actor, so one pattern such as the static ones can drive many actors.
 */
package v01.MD.actor;

import java.util.ArrayList;

import app.core.GlobalState;
import app.util.Vector2;

public final class MovePattern {
    private ArrayList<Wave> steps = new ArrayList<>();
    public boolean looping = false;
    /**
     * Shared work variable for moveBy, overwritten on every call.
     */
    private static Wave scratchStep;
    public static MovePattern walkPattern;
    public static MovePattern runPattern;
    public static MovePattern jumpPattern;
    public static MovePattern idlePattern;

    public final void addStep(Wave wave) {
        this.steps.add(wave);
    }

    /**
     * For example, with stepSpeed 1, level 13 and stepElapsed 12.5, it moves 0.5 in this step and
     * 0.5 in the next. It stops early when a new step has group above 0, or when a non-looping
     * pattern runs past its end.
     */
    public final void advance(Actor actor) {
        float f = actor.stepSpeed;
        if (this.isFinished(actor)) {
            return;
        }
        actor.stepReset = false;
        while (f > 0.0f) {
            if (actor.stepElapsed + f >= this.currentStep(actor).level) {
                float f2 = this.currentStep(actor).level - actor.stepElapsed;
                this.moveBy(actor, f2);
                f = f - f2;
                ++actor.stepIndex;
                actor.stepElapsed = 0.0f;
                actor.stepReset = true;
                if (actor.stepIndex >= this.steps.size()) {
                    if (this.looping) {
                        actor.stepIndex = 0;
                    } else {
                        return;
                    }
                }
                if (this.currentStep(actor).group <= 0) continue;
                return;
            }
            actor.stepElapsed += f;
            this.moveBy(actor, f);
            f = 0.0f;
        }
    }

    /**
     * A paused step moves along the actor's angle with targetA's length, while other steps move by
     * targetA itself. Either is scaled by the time spent, and a step with no targetA adds nothing.
     */
    private final void moveBy(Actor actor, float f) {
        scratchStep = this.currentStep(actor);
        if (scratchStep.targetA != null) {
            Vector2 vector2 = GlobalState.unlockManager.obtain();
            if (scratchStep.paused) {
                // move along the actor's facing angle
                vector2.set((float)Math.cos(actor.angle), (float)Math.sin(actor.angle));
                vector2.scale(scratchStep.targetA.length() * f);
            } else {
                vector2.set(scratchStep.targetA);
                vector2.scale(f);
            }
            actor.stepOffset.add(vector2);
            GlobalState.unlockManager.release(vector2);
        }
    }

    /**
     * Returns null once stepIndex is past the end, which isFinished uses to mean done.
     */
    public final Wave currentStep(Actor actor) {
        return actor.stepIndex < this.steps.size() ? this.steps.get(actor.stepIndex) : null;
    }

    public final Wave getStep(int n) {
        return this.steps.get(n);
    }

    public final boolean isFinished(Actor actor) {
        return this.currentStep(actor) == null;
    }

    public final int getStepCount() {
        return this.steps.size();
    }

    static {
        // Walk loops four steps, run and jump loop one step each, and idle has one non-looping
        // step with group 2.
        walkPattern = new MovePattern();
        walkPattern.addStep(new Wave(0, 13));
        walkPattern.addStep(new Wave(1, 13));
        walkPattern.addStep(new Wave(0, 13));
        walkPattern.addStep(new Wave(2, 13));
        walkPattern.looping = true;
        runPattern = new MovePattern();
        runPattern.addStep(new Wave(0, 60));
        runPattern.looping = true;
        jumpPattern = new MovePattern();
        jumpPattern.addStep(new Wave(0, 60));
        jumpPattern.looping = true;
        idlePattern = new MovePattern();
        idlePattern.addStep(new Wave(0, 4));
        idlePattern.getStep(0).group = 2;
    }
}
