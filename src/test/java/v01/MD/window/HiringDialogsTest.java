package v01.MD.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.MDActivity;
import v01.MD.battle.button.EmployeeButton;
import v01.MD.game.GameState;
import v01.MD.scene.EmploymentScene;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;

/** The hiring screen's dialogs: ask, hire, show the new unit, tell it joined; locked units explain. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HiringDialogsTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static void tap(Start.Game game, v01.MD.battle.button.UiWidget widget) {
        BattleWindowsTest.tap(game, widget);
    }

    @Test
    public void aUnitIsAskedForHiredShownAndAnnounced() throws Exception {
        game = Start.launch();
        game.run(1500);
        SceneManager.setScene(new IntermissionScene());
        game.run(2500);
        synchronized (MDActivity.engine.getGameThread()) {
            SceneManager.getLoadingScene().getCurrentView().setMode(3);
        }
        game.run(2500);
        EmploymentScene hiring = SceneManager.getLoadingView();
        EmploymentDialog ask = field(hiring, "unitPanel");
        MessageListWindow message = field(hiring, "dialog");
        ChangeUnitWindow shown = field(hiring, "employmentPanel");
        EmploymentLockedWindow locked = field(hiring, "infoPanel");
        List<EmployeeButton> basic = field(hiring, "basicUnits");
        List<EmployeeButton> special = field(hiring, "specialUnits");
        synchronized (MDActivity.engine.getGameThread()) {
            GameState.setMoney(20000);
        }
        int units = GameState.allUnits.size();

        // Cancel closes the question and lets another unit be picked.
        tap(game, basic.get(0));
        assertTrue(ask.active);
        tap(game, ask.cancelButton);
        game.run(500);
        assertFalse(ask.active);
        tap(game, basic.get(0));
        assertTrue(ask.active);
        tap(game, ask.okButton);
        assertEquals(units + 1, GameState.allUnits.size());
        assertEquals(10000, GameState.getMoney());
        assertTrue(message.active);
        tap(game, message.okButton);
        assertTrue(shown.active);
        tap(game, shown.okButton);
        assertTrue(message.active);
        tap(game, message.okButton);
        game.run(500);
        assertFalse(message.active);

        // A locked unit shows why; its OK lets another unit be picked.
        tap(game, special.get(0));
        assertTrue(locked.active);
        tap(game, locked.okButton);
        game.run(500);
        assertFalse(locked.active);
        tap(game, basic.get(0));
        assertTrue(ask.active);
    }
}
