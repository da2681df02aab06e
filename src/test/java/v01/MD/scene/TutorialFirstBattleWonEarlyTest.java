package v01.MD.scene;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import v01.MD.MDActivity;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.game.GameState;

/**
 * The first battle won before its skill steps were gone through (the brother beats the second
 * wave while "Pinch!" still waits for his move): its results go on to their steps all the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialFirstBattleWonEarlyTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void theResultsOfAFirstBattleWonAtASkillStepMoveOn() throws Exception {
        driver = new BattleDriver();
        NewGameScene scene = new NewGameScene(0, 0);
        // Levelled, he holds the field where he stands, without the moves play would make.
        for (int i = 0; i < 20; i++) {
            GameState.allUnits.get(0).levelUp();
        }
        BattleScene battle = driver.start(scene);
        driver.await("the deploy step's frames are counted", () -> GlobalState.saveData.current.getFrame() > 30);
        driver.dragOntoCell(battle.battleScene.getTopSlots().get(0), 4, 1);
        driver.await("the brother is deployed", () -> GlobalState.saveData.current.getCategory() == TutorialStep.stage1_employ2);
        synchronized (MDActivity.engine.getGameThread()) {
            // The moves, texts and the first wave between (a minute of play).
            GlobalState.saveData.goTo(TutorialStep.stage1_use_skill2);
        }
        assertTrue(driver.play(40000, () -> battle.levelResult.victory));
        TutorialWeaponUpgradeTest.await(driver.game, "the results move on", TutorialStep.stage1_result_maesetu);
    }
}
