/*
 * Runs a skill as one shared state instance. Entering puts the actor on the one-step effects
 * pattern, adds it to the game scene and shows the skill banner. Each tick checks whether the
 * actor's pattern has become one of its unit's two box patterns; when it has, the state machine's
 * slot E is set to null. The constructor also builds a shots pattern that sweeps the spawn point's
 * first coordinate out and back, and copies delayFrames into power.
 */
package battle.skill;

import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import app.core.UiMessage;
import v01.MD.input.BattleScene;
import v01.MD.scene.SceneManager;

/**
 * Skill state that holds a long charge pattern and ends once the actor
 * reaches one of its unit's box patterns.
 */
public final class ChargeSkillState extends BaseSkillState
{
    private ChargeSkillState()
    {
        Wave wave;

        effects = new MovePattern();

        wave = new Wave(3, 600000);
        wave.entries.add(new SpawnPoint(6.0f, -27.0f, 0.0f, true));
        effects.addStep(wave);

        shots = new MovePattern();
        // The loop adds a step for index 0 up to 6 and then 5 down to 0, 13 steps in all, so the
        // first coordinate runs 6, 7.17 and so on up to 13, then back to 6. The closing Wave(3,
        // 30) makes 14 steps.
        int index = 0;
        boolean down = false;

        // step forward to the far point, then back to the start
        do
        {
            float y = index * 7.0f / 6.0f + 6.0f;

            wave = new Wave(3, 1);
            wave.entries.add(new SpawnPoint(y, -27.0f, 0.0f, true));

            shots.addStep(wave);

            if (!down)
            {
                index++;
            }
            else
            {
                index--;
            }

            if (index >= 6)
            {
                down = true;
            }
        } while (index >= 0);

        wave = new Wave(3, 30);
        wave.entries.add(new SpawnPoint(6.0f, -27.0f, 0.0f, true));

        shots.addStep(wave);
        shots.getStep(0).group = 3;

        power = delayFrames;
    }

    @Override
    public final void onEnter(Actor actor)
    {
        super.onEnter(actor);
        actor.setPattern(effects);
        SceneManager.getGameScene().addActor(actor);

        final BattleScene scene = SceneManager.getGameScene().battleScene;
        scene.showBanner(UiMessage.BATTLE_TOAST_DECIDE_SKILL);
    }

    @Override
    public final void onTick(Actor actor)
    {
        if ((actor.getPattern() == actor.unit.boxB) || (actor.getPattern() == actor.unit.boxA))
        {
            actor.stateMachine.setSlotE(null);
        }
    }

    /**
     * Declared before instance so it already holds 1800 when the constructor copies it into power,
     * since static fields initialize in textual order.
     */
    private static int delayFrames = 1800;
    public static ChargeSkillState instance = new ChargeSkillState();

    public static ChargeSkillState getInstance()
    {
        return instance;
    }

    public MovePattern effects;
    public MovePattern shots;
}
