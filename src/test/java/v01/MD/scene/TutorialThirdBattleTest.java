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
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.game.GameState;

/**
 * The third battle's hidden steps: the one after "Try placing towers wherever you want!"
 * (stage3_build_tower9) holds through the first waves' taps and ends when the last wave is next
 * ("This next wave is the last"); the last wave's (stage3_build_tower_3wave4) holds through taps
 * and ends at the clear, "You cleared it!", which the results move on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialThirdBattleTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void theHiddenStepsEndWhenTheLastWaveIsNextAndAtTheClear() throws Exception {
        driver = new BattleDriver();
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            // The battle's steps before it go by deploys, the father's tower and taps (twenty
            // minutes of play from the start); the pair is levelled so that no wave reaches the
            // castle.
            GlobalState.startStage = TutorialStep.stage3_build_tower9;
            for (int i = 0; i < 60; i++) {
                GameState.allUnits.get(0).levelUp();
                GameState.allUnits.get(1).levelUp();
            }
        }
        BattleScene battle = driver.start(new BattleScene(2, 0));
        synchronized (MDActivity.engine.getGameThread()) {
            BattleDriver.employ(0, 8, 2);
            BattleDriver.employ(1, 7, 2);
        }
        assertTrue(driver.play(20000, () -> battle.waveIndex == 1));
        tapAndRun();
        assertEquals(TutorialStep.stage3_build_tower9, TutorialWeaponUpgradeTest.step());
        assertTrue(driver.play(20000, () -> battle.waveIndex == 2));
        TutorialWeaponUpgradeTest.await(driver.game, "the last wave is next", TutorialStep.stage3_build_tower_3wave1);
        // Its texts go by taps to the hidden step, which a further tap leaves.
        for (int i = 0; i < 20 && TutorialWeaponUpgradeTest.step() != TutorialStep.stage3_build_tower_3wave4; i++) {
            tapAndRun();
        }
        tapAndRun();
        assertEquals(TutorialStep.stage3_build_tower_3wave4, TutorialWeaponUpgradeTest.step());
        assertTrue(driver.play(20000, () -> battle.levelResult.victory));
        assertEquals(TutorialStep.stage3_build_tower_3wave5, TutorialWeaponUpgradeTest.step());
        TutorialWeaponUpgradeTest.await(driver.game, "the results move it on", TutorialStep.stage3_result_1);
    }

    /** A tap on the field, then a second for the next step's delay. */
    private void tapAndRun() {
        driver.game.tap(480, 300);
        driver.game.run(1000);
    }
}
