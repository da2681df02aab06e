package v01.MD.scene;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.stagelabel.StageProgress2;
import app.util.Vector2;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;

/**
 * A battle: the stage loads, its first wave spawns its enemies, kills hastening its clock without
 * passing over an entry, and an enemy walks its route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** Goes to the first stage's battle and starts its first wave, until an enemy has spawned. */
    public static void startFirstWave(Start.Game game) {
        SceneManager.setScene(new BattleScene(0, 0));
        for (int i = 0; i < 20 && !(SceneManager.getCurrent() instanceof BattleScene); i++) {
            game.run(500);
        }
        Object gameThread = MDActivity.engine.getGameThread();
        for (int i = 0; i < 60 && UnitManager.enemyUnits.isEmpty(); i++) {
            synchronized (gameThread) {
                BattleScene battle = SceneManager.getGameScene();
                if (battle.battleState == 1) {
                    // What the next-wave button does while the battle waits for it.
                    battle.waveStarted = true;
                }
            }
            game.run(500);
        }
    }

    @Test
    public void theFirstWaveSpawnsAnEnemyThatWalksItsRoute() throws Exception {
        BattleDriver driver = new BattleDriver();
        game = driver.game;
        BattleScene battle = driver.start(new BattleScene(0, 0));
        synchronized (MDActivity.engine.getGameThread()) {
            // The next-wave button, then a kill every tick from an odd tick on: a kill moves the
            // wave's clock on a tick (DamageState), and each entry still spawns at its own tick.
            battle.waveStarted = true;
            battle.update();
            battle.update();
            for (int i = 0; i < 5000 && !battle.currentWave.progresses.stream().allMatch(StageProgress2::isFinished); i++) {
                battle.tickWaveTimer();
                battle.update();
            }
            assertTrue(battle.currentWave.progresses.stream().allMatch(StageProgress2::isFinished));
        }
        assertTrue(!UnitManager.enemyUnits.isEmpty());
        Actor enemy = UnitManager.enemyUnits.get(0);
        Vector2 start = new Vector2(enemy.position.x, enemy.position.y);
        game.run(3000);
        assertNotEquals(start.x + "," + start.y, enemy.position.x + "," + enemy.position.y);
    }
}
