package v01.MD.scene;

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

/**
 * The hub's menus: the side menu opens the achievements and the shop and brings back the world map,
 * whose castle button opens the fire equip screen, whose close button returns to the world map;
 * switching gives the hub's unit figures back to their pool.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SideMenuTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** Taps, waits (with a bound) for the hub's sub-screen to change, then lets the new one settle. */
    private Scene tap(float x, float y) {
        Scene before = SceneManager.getLoadingScene().getCurrentScene();
        game.tap(x, y);
        for (int i = 0; i < 50 && SceneManager.getLoadingScene().getCurrentScene() == before; i++) {
            game.run(200);
        }
        game.run(2500);
        return SceneManager.getLoadingScene().getCurrentScene();
    }

    @Test
    public void theMenusOpenTheAchievementsAndFireEquipAndReturnToTheWorldMap() throws Exception {
        game = Start.launch();
        ShopTest.enterHub(game);
        game.run(3000);
        // The side menu's third button, its second, then its first, over sub-screens' own input.
        assertTrue(tap(900, 235) instanceof StageScene);
        int hitBoxes = GlobalState.mapManager.available();
        assertTrue(tap(900, 150) instanceof ShopScene);
        assertTrue(tap(900, 65) instanceof IntermissionScene2);
        // Each switch rebuilds the hub: the old equipment screen's unit figures go back to the
        // pool (only the tutorial window's figure, one a rebuild, stays out), so it never runs dry.
        assertTrue(hitBoxes - GlobalState.mapManager.available() <= 2);
        // The world map's castle button, then the fire equip screen's close button.
        assertTrue(tap(60, 450) instanceof EquipScene);
        assertTrue(tap(900, 10) instanceof IntermissionScene2);
    }
}
