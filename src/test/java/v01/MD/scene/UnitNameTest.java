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
        Object gameThread = MDActivity.engine.getGameThread();
        ShopItem hire = null;
        for (ItemWinDialog window : ((TierZeroScene) shop.getCurrentPage()).getItems()) {
            if (window.getItem().kind == ShopItem.ItemKind.GOLD && window.getItem().unitId.getValue() >= 0) {
                hire = window.getItem();
                break;
            }
        }
        assertNotNull(hire);
        synchronized (gameThread) {
            GameState.setMoney(hire.getPrice());
            shop.select(hire);
            shop.purchaseItem(hire);
            shop.applyPendingRewards();
        }
        Unit hired = GameState.allUnits.get(GameState.allUnits.size() - 1);
        synchronized (gameThread) {
            // The hired unit's rename button posts this dialog to the shop's worker thread; here
            // it is shown from the UI thread, where this host lays dialogs out.
            new ShowUnitNameDialog(shop).run();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            shop.nameInput.setText("Rolf");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Rolf", hired.label);
    }
}
