package app.ui.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.text.draw.BitmapLabel;
import app.text.draw.TextRenderer;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.game.GameState;
import v01.MD.scene.IntermissionScene2;
import v01.MD.scene.SceneManager;
import v01.MD.scene.ShopTest;

/**
 * Friend codes, in the world map's settings, which show the player's own code from the server: a
 * code the server refuses grants nothing, another player's code grants 50 gems, and the inviter
 * gets 50 gems per new invitee on opening the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendCodeTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Waits for the world map's visit-th opening to have made its requests to the server. */
    private void waitForWorldMap(int visit) {
        for (int i = 0; i < 100 && Collections.frequency(game.server.requestLog(), "daily_reward/daily_reward.php") < visit; i++) {
            game.run(100);
        }
        game.run(1000);
    }

    /** Enters a code in the tab's input dialog and presses OK. */
    private void enter(FriendCodeDialog dialog, String code) {
        synchronized (MDActivity.engine.getGameThread()) {
            dialog.codeInput = new EditText(game.activity);
            dialog.codeInput.setText(code);
            dialog.submitCode();
        }
    }

    @Test
    public void aCodeIsGrantedOrRefusedAsTheServerAnswersAndTheInviterIsThanked() throws Exception {
        game = Start.launch();
        ShopTest.enterHub(game);
        Object gameThread = MDActivity.engine.getGameThread();
        waitForWorldMap(1);
        // The shop asks the server for the player's own friend code; the tab shows it.
        synchronized (gameThread) {
            SceneManager.getLoadingScene().getCurrentView().setMode(4);
        }
        for (int i = 0; i < 100 && app.core.GameState.elapsedFrames == 0L; i++) {
            game.run(100);
        }
        synchronized (gameThread) {
            SceneManager.getLoadingScene().getCurrentView().setMode(2);
        }
        waitForWorldMap(2);
        int me = app.core.GameState.pendingCount;
        assertEquals(game.server.friendCode(me), app.core.GameState.elapsedFrames);
        int other = game.server.addAccount();
        TabController settings = (TabController) field(IntermissionScene2.class, SceneManager.getResultView(), "tutorialDialog");
        synchronized (gameThread) {
            settings.show();
        }
        game.run(500);
        game.tap(100, 495); // the account tab's friend-code button
        for (int i = 0; i < 30 && !(field(TabController.class, settings, "currentPanel") instanceof FriendCodeDialog); i++) {
            game.run(100);
        }
        assertTrue(field(TabController.class, settings, "currentPanel") instanceof FriendCodeDialog);
        FriendCodeDialog dialog = (FriendCodeDialog) field(TabController.class, settings, "currentPanel");
        BitmapLabel shown = (BitmapLabel) field(FriendCodeDialog.class, dialog, "codeDisplay");
        assertEquals(String.valueOf(app.core.GameState.elapsedFrames),
                ((TextRenderer) field(BitmapLabel.class, shown, "bitmapCreator")).style.fontName);
        int gems = GameState.redGems.getValue();

        enter(dialog, "123");
        assertEquals(gems, GameState.redGems.getValue());
        assertFalse(app.core.GameState.isDebugMode);

        enter(dialog, String.valueOf(game.server.friendCode(other)));
        assertEquals(gems + 50, GameState.redGems.getValue());
        assertTrue(app.core.GameState.isDebugMode);

        assertTrue(game.server.useFriendCode(other, String.valueOf(app.core.GameState.elapsedFrames)));
        game.tap(520, 495); // back to the account tab
        for (int i = 0; i < 30 && field(TabController.class, settings, "currentPanel") == dialog; i++) {
            game.run(100);
        }
        game.tap(100, 495);
        for (int i = 0; i < 30 && GameState.redGems.getValue() < gems + 100; i++) {
            game.run(100);
        }
        assertEquals(gems + 100, GameState.redGems.getValue());
    }
}
