/*
 * Under the game thread's lock, builds fresh data with 12345 gold and 100 gems in total, then
 * starts the carry-over manager. The game then runs until the font manager's pauseMenu holds the
 * carry-over screen, and that screen's dialog is confirmed four times. The test then checks
 * several results: gold is unchanged, red gems come to 600, the version check is marked done and
 * the reset mode flag is on.
 */
package v01.MD.ad.hikitugi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import v01.MD.game.GameState;
import v01.MD.scene.TitleScene;

/** Carry-over reset: the screen over the hub steps through its choices and resets the player, keeping gold and gems. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarryOverTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void confirmingEachStepResetsThePlayerAndMarksItDone() throws Exception {
        game = Start.launch();
        game.run(1500);
        Object gameThread = MDActivity.engine.getGameThread();
        synchronized (gameThread) {
            TitleScene.initDatas();
            GameState.setMoney(12345);
            // The red count is shifted by the gap to 100, because the total counts red gems plus
            // others. For example, a total of 30 with 10 red sets red to 80, and the total becomes
            // 100.
            GameState.redGems.setValue(100 - GameState.getTotalGems() + GameState.redGems.getValue());
            assertFalse(HikitugiManager.isDoneVersionCheck());
            new HikitugiManager().start();
        }
        // Waits at most 20 steps of 250 ms for the screen to appear, then runs one more second
        // before its buttons are used.
        for (int i = 0; i < 20 && (GlobalState.fontManager.pauseMenu == null); i++) {
            game.run(250);
        }
        game.run(1000);
        synchronized (gameThread) {
            HikitugiScene carryOver = GlobalState.fontManager.pauseMenu;
            // OK, then yes in its dialog: units, items, enchants, and the last confirmation.
            for (int step = 0; step < 4; step++) {
                // The dialog and its OK button are looked up again on each step, and the click
                // action is performed directly instead of through a touch.
                carryOver.owner.confirmDialog.okButton.clickAction.perform();
            }
        }
        game.run(1000);
        assertEquals(12345, GameState.getMoney());
        assertEquals(600, GameState.redGems.getValue());
        assertTrue(HikitugiManager.isDoneVersionCheck());
        assertTrue(GlobalState.isResetMode);
    }
}
