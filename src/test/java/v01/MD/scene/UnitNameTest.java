package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;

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
            // The hired unit's window: its rename button.
            shop.postRefresh();
        }
        AlertDialog dialog = null;
        for (int i = 0; i < 40 && dialog == null; i++) {
            game.run(100);
            ShadowLooper.idleMainLooper();
            dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        // The dialog is shown from the shop's worker thread; under this host its window never
        // lays out there, so the test types and confirms once that thread has settled.
        game.run(500);
        Unit hired = GameState.allUnits.get(GameState.allUnits.size() - 1);
        synchronized (gameThread) {
            // Typed into the dialog's field, then what its OK button calls.
            shop.nameInput.setText("Rolf");
            shop.confirmName();
        }
        assertEquals("Rolf", hired.label);
    }
}
