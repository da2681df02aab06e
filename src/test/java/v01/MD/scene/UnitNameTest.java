/*
 * Launches the game under Robolectric, opens the shop and buys its first hire, with the money set
 * to exactly that hire's price. It waits for the hired unit's window to settle, taps its rename
 * button and then waits for the name dialog. The name is typed into the shop's input field and the
 * dialog's OK is clicked. The last unit of allUnits must then carry that name.
 */
package v01.MD.scene;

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

import host.Start;
import shop2.ItemWinDialog;
import v01.MD.battle.button.UiWidget;
import v01.MD.window.BattleWindowsTest;
import v01.MD.window.ChangeUnitWindow;
import shop2.ShopItem;
import v01.MD.MDActivity;
import game.fighter.frames.Unit;
import v01.MD.game.GameState;

/** Naming a unit hired in the shop: the name typed in the dialog becomes the unit's name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnitNameTest {
    private Start.Game game;

    /**
     * Stops the launched game after each test, and the null check covers a launch that threw
     * before the field was set.
     */
    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theNameTypedForAHiredUnitBecomesItsName() throws Exception {
        game = Start.launch();
        ShopScene shop = ShopTest.openShop(game);
        // Every change to game state below is made while holding this object's monitor, as in the
        // other tests.
        Object gameThread = MDActivity.engine.getGameThread();
        ShopItem hire = null;
        for (ItemWinDialog window : ((TierZeroScene) shop.getCurrentPage()).getItems()) {
            // The first item on the page that is priced in gold and has a unit id of zero or more
            // is taken as the hire, and assertNotNull fails the test if there is none.
            if (window.getItem().kind == ShopItem.ItemKind.GOLD && window.getItem().unitId.getValue() >= 0) {
                hire = window.getItem();
                break;
            }
        }
        assertNotNull(hire);
        synchronized (gameThread) {
            // Setting the money to the item's price lets the purchase be afforded whatever the
            // save held.
            GameState.setMoney(hire.getPrice());
            shop.select(hire);
            shop.purchaseItem(hire);
            shop.applyPendingRewards();
        }
        // The hire is read as the last entry of allUnits, so the purchase must have appended it by
        // this point.
        Unit hired = GameState.allUnits.get(GameState.allUnits.size() - 1);
        // The hired unit's window: its rename button shows the name dialog.
        ChangeUnitWindow window = BattleWindowsTest.field(shop, "employView");
        // Twenty 250 ms steps allow up to five seconds for the window to show and finish opening,
        // so the tap meets a window at rest.
        for (int i = 0; i < 20 && (!window.isVisible() || window.isOpening()); i++) {
            game.run(250);
        }
        BattleWindowsTest.tap(game, BattleWindowsTest.<UiWidget>field(window, "changeUnitButton"));
        // getLatestDialog stays null until a dialog has been shown, so this loop waits up to five
        // seconds for it.
        for (int i = 0; i < 20 && ShadowAlertDialog.getLatestDialog() == null; i++) {
            game.run(250);
        }
        synchronized (gameThread) {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertNotNull(dialog);
            shop.nameInput.setText("Rolf");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs its queued tasks, so the click's handling finishes
            // before the label is checked.
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Rolf", hired.label);
    }
}
