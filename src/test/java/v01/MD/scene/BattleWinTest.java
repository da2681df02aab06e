package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import v01.MD.MDActivity;
import v01.MD.actor.UnitManager;
import v01.MD.game.GameState;

/**
 * Two levelled heroes hold the first stage: its last wave beaten, the battle reports a win, and the
 * damage numbers of its hits go back to their pool.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleWinTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void theStageEndsInAWinWhenAllItsWavesAreBeaten() throws Exception {
        driver = new BattleDriver();
        NewGameScene scene = new NewGameScene(0, 0);
        for (int i = 0; i < 20; i++) {
            GameState.allUnits.get(0).levelUp();
            GameState.allUnits.get(1).levelUp();
        }
        BattleScene battle = driver.start(scene);
        synchronized (MDActivity.engine.getGameThread()) {
            battle.addResource(2);
            BattleDriver.employ(0, 9, 1);
            BattleDriver.employ(1, 9, 3);
        }
        assertTrue(driver.play(20000, () -> battle.levelResult.victory));
        assertEquals(BattleScene.STATE_LEAVING, battle.battleState);
        assertTrue(UnitManager.castleSprites.get(0).behavior.getHp() > 0);
        // The damage numbers of its hits fade and go back to their pool.
        assertTrue(driver.play(600, () -> GlobalState.cameraManager.available() == 500));
        // The normal-difficulty clear medal counts the first stage.
        assertEquals(1.0f, v01.MD.achievement.AchievementData.gauges[15].getValue(), 0.0f);
    }
}
