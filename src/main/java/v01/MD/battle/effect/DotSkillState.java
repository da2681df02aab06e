/*
 * Per-actor state. onEnter stops movement, and on check frames onTick recolors the actor's ring
 * flash and puts the actor on dotEffects, a single shake pattern shared by all actors and built
 * once in the static block. The ring fields used here (gauge, turn, damage) are the same ones
 * CounterState advances and GaugeState and ShadowState draw, so a flash started here fades out
 * through those renderers.
 */
package v01.MD.battle.effect;

import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.action.Action;
import battle.effects.BattleUnit;
import app.util.Vector2;

/**
 * Holds the actor still, colors the ring flash by the box subtype and restarts a one-shot shake on
 * check frames.
 */
public final class DotSkillState extends Action
{
    public DotSkillState()
    {
        ;
    }

    @Override
    public final void onEnter(Actor actor)
    {
        // Zeroed on entry so the actor keeps no leftover motion while the shake runs.
        actor.velocity.set(0.0f, 0.0f);
    }

    @Override
    public final void onTick(Actor actor)
    {
        if (actor.isCheckFrame())
        {
            // Subtypes 0, 1 and 2 pick blue, orange and yellow, each restarting a 60-frame flash. Any
            // other mode leaves the current flash untouched.
            switch (actor.unit.entity.subtype.getValue())
            {
                case 0:
                {
                    // copyFrom writes into the ring's own gauge color instead of assigning the
                    // shared constant. turn 60 with damage 0 gives the renderers a 60-frame window
                    // to fade over.
                    final BattleUnit ring = actor.animator;
                    ring.gauge.copyFrom(BattleUnit.COLOR_BLUE);
                    ring.turn = 60;
                    ring.damage = 0;
                    break;
                }

                case 1:
                {
                    final BattleUnit ring = actor.animator;
                    ring.gauge.copyFrom(BattleUnit.COLOR_ORANGE);
                    ring.turn = 60;
                    ring.damage = 0;
                    break;
                }

                case 2:
                {
                    final BattleUnit ring = actor.animator;
                    ring.gauge.copyFrom(BattleUnit.COLOR_YELLOW);
                    ring.turn = 60;
                    ring.damage = 0;
                    break;
                }
            }
        }

        // Tested separately after the color switch, so the shake restarts on every check frame,
        // including for subtypes that get no color.
        if (actor.isCheckFrame())
        {
            actor.setPattern(dotEffects);
        }

        final BattleUnit ring = actor.animator;
        // Same flash counter as in CounterState: for a fresh flash with turn 60, turn falls to 0
        // on the 61st tick, counting the check frame itself.
        ring.damage++;

        if (ring.turn < ring.damage)
        {
            ring.turn = 0;
        }
    }

    private static DotSkillState instance = new DotSkillState();
    /**
     * Declared after instance, which the constructor does not depend on. The static block below
     * runs after this initializer because static initializers execute in textual order.
     */
    private static MovePattern dotEffects = new MovePattern();

    public static DotSkillState getInstance()
    {
        return instance;
    }

    // shake pattern with a growing then shrinking amplitude
    static
    {
        final MovePattern pattern;
        Wave wave;

        pattern = dotEffects;
        // Not looping, so the shake does not repeat on its own.
        pattern.looping = false;
        // Twenty Wave(0, 2) steps follow, each with a targetA whose x is 0, so only y changes.
        // Amplitudes climb 0.4, 0.8, 1.2, 1.6 and 2.0, hold 2.0 for a second pair, then fall back
        // to 0.4, each given as a positive then a negative step.
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 0.4f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -0.4f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 0.8f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -0.8f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 1.2f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -1.2f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 1.6f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -1.6f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 2.0f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -2.0f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 2.0f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -2.0f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 1.6f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -1.6f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 1.2f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -1.2f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 0.8f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -0.8f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, 0.4f);
        pattern.addStep(wave);
        wave = new Wave(0, 2);
        wave.targetA = new Vector2(0.0f, -0.4f);
        pattern.addStep(wave);
    }
}
