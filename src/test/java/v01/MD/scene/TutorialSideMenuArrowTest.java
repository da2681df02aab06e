package v01.MD.scene;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;

/**
 * "Press the Medal button on the right!" (stage1_inter_view_medal2): its arrow, at (790, 305) in
 * design units pointing right, stands beside the side menu's medal button, so a tap where it
 * points opens the medals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialSideMenuArrowTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aTapWhereTheMedalStepsArrowPointsOpensTheMedals() throws Exception {
        game = TutorialStageThreeMapTest.enterMapAtStep(TutorialStep.stage1_inter_view_medal2);
        game.run(700);
        // Right of the arrow's point, at its height (screen y grows downward).
        game.tap(840, Start.HEIGHT - 305);
        TutorialWeaponUpgradeTest.await(game, "the tap moves on", TutorialStep.stage1_inter_view_medal3);
        for (int i = 0; i < 40 && !(SceneManager.getLoadingScene().getCurrentScene() instanceof StageScene); i++) {
            game.run(250);
        }
        assertTrue(SceneManager.getLoadingScene().getCurrentScene() instanceof StageScene);
    }
}
