/*
 * Each tick advances the unit's combat state and sway. While the battle scene's battleState is 1,
 * every 180th tick on which extraAg is positive clamps HP and starts a 60-frame green ring flash.
 */
package v01.MD.battle.effect;

import v01.MD.actor.Actor;
import v01.MD.action.Action;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import battle.effects.BattleUnit;

public final class CounterState extends Action
{
    public CounterState()
    {
        ;
    }

    @Override
    public final void onEnter(Actor actor)
    {
    }

    @Override
    public final void onTick(Actor actor)
    {
        actor.unit.combat.update();
        actor.unit.combat.cleanup();
        actor.unit.combat.sway.step();

        BattleScene sceneManager;

        sceneManager = SceneManager.getGameScene();

        if (sceneManager.battleState == 1)
        {
            // tick % 180 == 0 also holds at tick 0.
            if ((actor.tick % 180 == 0) && (0.0f < actor.unit.extraAg.getValue()))
            {
                actor.unit.clampCurrentHp();
                final BattleUnit ring = actor.animator;
                ring.gauge.copyFrom(BattleUnit.COLOR_GREEN);
                ring.turn = 60;
                ring.damage = 0;
            }
        }

        final BattleUnit ring = actor.animator;
        // The flash counter rises every tick. Once it passes turn, turn drops to 0 and the flash
        // drawn by GaugeState and ShadowState stops; a flash started at damage 0 with turn 60 ends
        // on its 61st tick.
        ring.damage++;

        if (ring.turn < ring.damage)
        {
            ring.turn = 0;
        }
    }

    private static CounterState instance = new CounterState();

    public static CounterState getInstance()
    {
        return instance;
    }
}
