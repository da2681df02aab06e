/*
 * Opens the equipment screen with nothing added, switches to the unit view, taps the knight's deck
 * slot and then the rename button on his panel. It waits for the system dialog, fills the screen's
 * name field, presses OK and checks the knight's label.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import game.fighter.frames.Unit;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.battle.button.UiWidget;
import v01.MD.game.GameState;
import v01.MD.window.BattleWindowsTest;

/** Renaming a unit on the equipment screen: the name typed in its dialog becomes the unit's name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnitRenameTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theNameTypedOnTheEquipmentScreenBecomesTheUnitsName() throws Exception {
        game = Start.launch();
        EquipmentScreen screen = EquipTest.openEquipment(game, () -> { });
        // The unit view, then the knight's deck slot: his panel shows the rename button.
        BattleWindowsTest.tap(game, BattleWindowsTest.<UiWidget>field(BattleWindowsTest.field(screen, "previewPanel"), "towerBtn3"));
        // Polls up to 20 times, 250 ms each, for mode 3. The loop ends either way, so a timeout
        // only shows up in a later step.
        for (int i = 0; i < 20 && screen.mode != 3; i++) {
            game.run(250);
        }
        Unit knight = GameState.allUnits.get(0);
        // These are the screen pixels of the knight's deck slot, the same spot EquipTest drags
        // swords onto.
        game.tap(148, 500);
        game.run(1000);
        BattleWindowsTest.tap(game, BattleWindowsTest.<UiWidget>field(screen.dragController.getInfoPanel(), "skillIconRight"));
        // The dialog appears only after some frames, so frames are run until Robolectric has
        // recorded one.
        for (int i = 0; i < 20 && ShadowAlertDialog.getLatestDialog() == null; i++) {
            game.run(250);
        }
        synchronized (MDActivity.engine.getGameThread()) {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertNotNull(dialog);
            // The text goes into screen.overlay.nameInput rather than into a view found in the
            // dialog, so the test relies on that field being the dialog's input.
            screen.overlay.nameInput.setText("Rolf");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs anything the OK click posted there, before the label is
            // checked outside the lock.
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Rolf", knight.label);
    }
}
