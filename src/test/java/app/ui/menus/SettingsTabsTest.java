package app.ui.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Start;
import v01.MD.profile.UserProfile;
import v01.MD.battle.button.UiWidget;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import v01.MD.window.BattleWindowsTest;

/**
 * The world map's settings: its tabs open from their buttons and go back, their input dialogs
 * reach their fields; close hides them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTabsTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (!java.util.Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
            type = type.getSuperclass();
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private void tap(UiWidget widget) {
        BattleWindowsTest.tap(game, widget);
    }

    /**
     * Types into the input dialog the game has just shown and presses its OK. The dialog lives on
     * a worker thread, where OK's listener runs before the dialog's dismissal: wait for that.
     */
    private void enter(String text) {
        AlertDialog dialog = null;
        for (int i = 0; i < 200 && ((dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog()) == null
                || !dialog.isShowing()); i++) {
            game.run(100);
        }
        ShadowAlertDialog.reset();
        EditText field = (EditText) Shadows.shadowOf(dialog).getView();
        field.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            game.run(100);
        }
    }

    @Test
    public void eachTabOpensFromItsButtonAndGoesBack() throws Exception {
        game = Start.launch();
        game.run(1500);
        SceneManager.setScene(new IntermissionScene());
        game.run(3000);
        Object worldMap = SceneManager.getResultView();
        TabController settings = field(worldMap, "tutorialDialog");
        // Its left part: the side menu lies over the rest.
        BattleWindowsTest.tap(game, field(worldMap, "configButton"), 0.2f);
        assertTrue(settings.active);
        List<DialogPanel> tabs = field(settings, "tabs");
        AccountMenu menu = (AccountMenu) tabs.get(0);
        tap(field(menu, "fiddleButton"));
        assertSame(tabs.get(1), field(settings, "currentPanel"));
        tap(field(tabs.get(1), "backButton"));
        assertSame(menu, field(settings, "currentPanel"));
        tap(field(menu, "digButton"));
        assertSame(tabs.get(3), field(settings, "currentPanel"));
        // The name field asks in the system's input dialog; OK stores the name.
        tap(field(tabs.get(3), "textInput"));
        enter("Hero");
        assertEquals("Hero", UserProfile.userName);
        tap(field(tabs.get(3), "closeButton"));
        assertSame(menu, field(settings, "currentPanel"));
        tap(field(menu, "resetButton"));
        IdScene transfer = (IdScene) tabs.get(2);
        assertSame(transfer, field(settings, "currentPanel"));

        // Issuing a code asks twice: OK leads to the second question, whose cancel closes it.
        tap(field(transfer, "saveButton"));
        assertTrue(transfer.saveManager.active);
        tap(transfer.saveManager.okButton);
        assertTrue(transfer.saveManager.active);
        assertTrue(transfer.saveManager.cancelButton.clickAction instanceof HideCodeMessageAction);
        tap(transfer.saveManager.cancelButton);
        game.run(500);
        assertFalse(transfer.saveManager.active);
        // The handover button opens the id and code window; its close button closes it.
        tap(field(transfer, "idButton"));
        assertTrue(transfer.messageWindow.active);
        // Its id and code buttons ask for the values in the system's input dialogs.
        tap(field(transfer.messageWindow, "idButton"));
        enter("12345");
        assertEquals("12345", field(transfer.messageWindow, "idInput"));
        tap(field(transfer.messageWindow, "codeButton"));
        enter("678");
        assertEquals("678", field(transfer.messageWindow, "codeInput"));
        tap(transfer.messageWindow.closeButton);
        game.run(500);
        assertFalse(transfer.messageWindow.active);
        tap(field(transfer, "mainButton"));
        assertSame(menu, field(settings, "currentPanel"));

        tap(field(settings, "touchPanel"));
        assertFalse(settings.active);
    }
}
