package v01.MD.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.MDActivity;
import v01.MD.game.GameState;
import v01.MD.scene.SceneManager;
import v01.MD.scene.ShopTest;
import v01.MD.scene.StageScene;

/** Achievements: a reinforced weapon clears the blacksmith medal's first grade, whose gems are taken once on the medal screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedalTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** Opens the medal screen from the hub of a started game, as the side menu's medal button does. */
    static void openMedals(Start.Game game) {
        ShopTest.enterHub(game);
        game.run(2500);
        synchronized (MDActivity.engine.getGameThread()) {
            SceneManager.getLoadingScene().getCurrentView().setMode(6);
        }
        game.run(2500);
    }

    /** Takes a finished medal's reward on the medal screen: its box selected twice. */
    static void claim(Medal medal) {
        for (MedalBoxSprite box : MedalBoxes.getBoxes()) {
            if (box.medal == medal) {
                SceneManager.getHud().selectTile(box);
                SceneManager.getHud().selectTile(box);
            }
        }
    }

    @Test
    public void aClearedGradesGemsAreTakenOnceFromTheMedalScreen() throws Exception {
        game = Start.launch();
        openMedals(game);
        Object gameThread = MDActivity.engine.getGameThread();
        Medal blacksmith = AchievementData.achievements.get(11);
        int gems;
        synchronized (gameThread) {
            assertTrue(SceneManager.getLoadingScene().getCurrentScene() instanceof StageScene);
            GameState.setMoney(1000000);
            GameState.allUnits.get(0).battleTarget.reinforce();
            assertTrue(blacksmith.finished);
            gems = GameState.redGems.getValue();
            claim(blacksmith);
        }
        assertEquals(gems + 10, GameState.redGems.getValue());
        assertTrue(AchievementData.claimed[11][0]);
    }
}
