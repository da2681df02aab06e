/*
 * Opens the equipment screen over the hub and then over a battle, and closes it with the back key
 * each time. Each time the test checks that the view behind stops while the screen is open and
 * resumes once it closes: the hub's started flag, or the battle's updatesEnabled. Taps are screen
 * coordinates on the 960×540 layout set in @Config. The back key is sent under the game thread's
 * lock, and game.run pauses let the screens animate.
 */
package v01.MD.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.MDActivity;

/**
 * The equipment screen: the mercenary button opens it over the hub and over a battle, which freeze
 * behind it; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EquipmentScreenTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theMercenaryButtonOpensItOverTheHubAndTheBattleAndBackClosesIt() throws Exception {
        game = Start.launch();
        ShopTest.enterHub(game);
        game.run(3000);
        IntermissionScene hub = SceneManager.getLoadingScene();
        // The side menu's mercenary button, at its foot.
        game.tap(870, 510);
        game.run(2000);
        assertTrue(hub.getEquipmentScreen().isOpen);
        assertFalse(hub.started);
        synchronized (MDActivity.engine.getGameThread()) {
            SceneManager.onBackKey();
        }
        game.run(2000);
        assertFalse(hub.getEquipmentScreen().isOpen);
        assertTrue(hub.started);

        SceneManager.setScene(new BattleScene(0, 0));
        // Waits at most 20 × 500 ms for the scene switch instead of looping forever.
        for (int i = 0; i < 20 && !(SceneManager.getCurrent() instanceof BattleScene); i++) {
            game.run(500);
        }
        // Extra time for the battle's HUD to settle before its button is tapped by coordinate.
        game.run(1500);
        BattleScene battle = SceneManager.getGameScene();
        // The battle's mercenary button, right of the field.
        game.tap(900, 416);
        game.run(2000);
        assertTrue(battle.stageLayer.isOpen);
        assertFalse(battle.updatesEnabled);
        synchronized (MDActivity.engine.getGameThread()) {
            SceneManager.onBackKey();
        }
        game.run(2000);
        assertFalse(battle.stageLayer.isOpen);
        assertTrue(battle.updatesEnabled);
    }
}
