package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.game.GameState;

/** The world map's gold-up switch, with charges bought: the same stage pays half as much gold again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoldUpTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    /** Takes the player past the tutorial's last step, which play takes minutes to reach (under the game's lock). */
    static void pastTutorial() {
        GlobalState.saveData.goTo(TutorialStep.tutorial_end_last);
        GlobalState.saveData.checkStep(TutorialStep.tutorial_end_last);
    }

    /** From a won battle through its results (get-all, then its OK) to the world map, once it takes taps. */
    static void resultsToMap(Start.Game game) {
        for (int i = 0; i < 30 && !(SceneManager.getCurrent() instanceof StageScene2); i++) {
            game.run(500);
        }
        game.run(1500);
        game.tap(128, 386);
        game.run(1500);
        game.tap(320, 396);
        awaitMap(game);
    }

    /** Waits for the hub's world map to take taps, past its cleared node's animation. */
    static void awaitMap(Start.Game game) {
        for (int i = 0; i < 60 && !mapReady(); i++) {
            game.run(500);
        }
        game.run(500);
    }

    private static boolean mapReady() {
        synchronized (MDActivity.engine.getGameThread()) {
            return SceneManager.getCurrent() instanceof IntermissionScene && SceneManager.getNext() == null
                    && SceneManager.getLoadingScene().getCurrentScene() instanceof IntermissionScene2
                    && !SceneManager.getResultView().isAnimating();
        }
    }

    /** Starts the first stage from its sheet on the world map, wins it with two heroes and returns its gold. */
    private long winFirstStage() throws Exception {
        driver.battle = null;
        driver.game.tap(390, 270);
        driver.game.run(1500);
        driver.game.tap(528, 436);
        for (int i = 0; i < 40 && driver.battle == null; i++) {
            driver.game.run(500);
            synchronized (MDActivity.engine.getGameThread()) {
                if (SceneManager.getCurrent() instanceof BattleScene && SceneManager.getGameScene().battleState == 1) {
                    driver.battle = SceneManager.getGameScene();
                }
            }
        }
        BattleScene battle = driver.battle;
        assertNotNull(battle);
        synchronized (MDActivity.engine.getGameThread()) {
            battle.addResource(2);
            BattleDriver.employ(0, 9, 1);
            BattleDriver.employ(1, 9, 3);
        }
        assertTrue(driver.play(20000, () -> battle.levelResult.victory));
        resultsToMap(driver.game);
        return battle.levelResult.score;
    }

    @Test
    public void theSwitchOnRaisesTheGoldOfTheSameStageByHalf() throws Exception {
        driver = new BattleDriver();
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            // A player past the tutorial who bought the gold-up item: ten charges.
            pastTutorial();
            GameState.reduceStamina(10);
            for (int i = 0; i < 20; i++) {
                GameState.allUnits.get(0).levelUp();
                GameState.allUnits.get(1).levelUp();
            }
        }
        SceneManager.setScene(new IntermissionScene());
        awaitMap(driver.game);
        long off = winFirstStage();
        // The world map's gold-up switch.
        driver.game.tap(460, 515);
        driver.game.run(1000);
        long on = winFirstStage();
        assertTrue(off > 0);
        assertEquals(off * 1.5, on, 5);
    }
}
