/*
 * Drives survival waves on a BattleScene. begin spawns the entries for the current tick, isIdle
 * reports when the wave is finished, and startWave records progress, resets the wave timers and
 * regenerates spawns through reset.
 */
package survival.weekly;

import v01.MD.actor.UnitManager;
import v01.MD.game.GameState;
import v01.MD.scene.BattleScene;

public final class StageController
{
    private BattleScene game;

    public StageController(final BattleScene game)
    {
        this.game = game;
    }

    public final void setFloor(final int floor)
    {
        game.waveIndex = floor;
        game.battleField.setFloor(floor);
    }

    public final void begin()
    {
        game.endlessController.spawnFor(game.waveTick);
    }

    public final boolean isIdle()
    {
        // Idle requires both an empty enemy list and every generated entry spawned.
        if (!UnitManager.enemyUnits.isEmpty())
        {
            return false;
        }

        for (final WaveSpawner.SpawnEntry entry : game.endlessController.entries)
        {
            if (!entry.spawned)
            {
                return false;
            }
        }

        return true;
    }

    public final void startWave()
    {
        // The check runs before ensure raises progress, so gems come only once per new best, e.g.
        // progress 3 at wave index 4 gives 5 gems.
        if (WeeklyProgress.get() < game.waveIndex)
        {
            GameState.addRedGems(5);
        }

        WeeklyProgress.ensure(game.waveIndex);
        game.battleState = 2;
        game.battleField.prepare();
        game.waveIndex++;

        game.currentWave = null;
        game.waveTick = 0;
        game.waveTimeout = 7200;

        BattleScene.syncUnitState();
        BattleScene.refreshEffects();

        reset();
    }

    public final void reset()
    {
        game.endlessController.generate();
        // Regenerating before nextWave means the new entries are levelled by the advanced wave
        // counter when they spawn.
        game.endlessController.nextWave();
        game.battleField.markWave(game.waveIndex);
    }
}
