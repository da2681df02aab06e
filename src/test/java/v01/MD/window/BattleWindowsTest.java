package v01.MD.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

import app.core.GlobalState;
import app.ui.menus.ConfigMenu;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.game.GameState;
import v01.MD.scene.BattleScene;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.StageScene2;
import v01.MD.scene.TitleScene;

/**
 * The battle's windows: the config menu's questions and close, a unit's info panel, and the lost
 * battle's result window, whose retry, world map and recover each confirm and reach their scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleWindowsTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** A private field of a window, read as the code under test leaves it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** A finger's tap on the middle of a widget, from its hit box in design units. */
    public static void tap(Start.Game game, UiWidget widget) {
        tap(game, widget, 0.5f);
    }

    /** A tap at the given fraction of a widget's width, halfway up. */
    public static void tap(Start.Game game, UiWidget widget, float across) {
        float x;
        float y;
        synchronized (MDActivity.engine.getGameThread()) {
            x = widget.getPosition().x - widget.collider.offsetX + widget.collider.width * across;
            y = widget.getPosition().y - widget.collider.offsetY + widget.collider.height / 2f;
            if (widget.getParent() != null) {
                x += widget.getParent().getPosition2().x;
                y += widget.getParent().getPosition2().y;
            }
        }
        game.tap(x * GlobalState.scaleX, GlobalState.rawHeight - y * GlobalState.scaleY);
        game.run(400);
    }

    /** Starts a battle and shows its result window as a fallen castle does. */
    private BattleResultWindow lose() {
        startBattle();
        return showResult();
    }

    private void startBattle() {
        game.run(1500);
        SceneManager.setScene(new BattleScene(0, 0));
        for (int i = 0; i < 30 && (SceneManager.getNext() != null || !(SceneManager.getCurrent() instanceof BattleScene)
                || MDActivity.engine.getEngineCore().isLoading()); i++) {
            game.run(500);
        }
        game.run(1500);
    }

    private BattleResultWindow showResult() {
        BattleResultWindow result;
        synchronized (MDActivity.engine.getGameThread()) {
            result = SceneManager.getGameScene().battleScene.getGameOverPanel();
            result.show();
        }
        game.run(500);
        return result;
    }

    private void waitFor(Class<?> scene) {
        for (int i = 0; i < 20 && !scene.isInstance(SceneManager.getCurrent()); i++) {
            game.run(500);
        }
    }

    /** The battle waits under a menu (its state STATE_PAUSED, 7). */
    private static boolean paused(BattleScene battle) {
        return battle.battleState == 7;
    }

    /** The HUD's widget whose click action is of the named class. */
    public static ChainButton hudButton(String action) throws Exception {
        synchronized (MDActivity.engine.getGameThread()) {
            Field widgets = v01.MD.input.BattleScene.class.getDeclaredField("hudWidgets");
            widgets.setAccessible(true);
            for (Object widget : (List<?>) widgets.get(SceneManager.getGameScene().battleScene)) {
                if (widget instanceof ChainButton && ((ChainButton) widget).clickAction != null
                        && ((ChainButton) widget).clickAction.getClass().getSimpleName().equals(action)) {
                    return (ChainButton) widget;
                }
            }
        }
        return null;
    }

    /**
     * The battle's config button pauses it under the menu; retry asks, cancel closes, close
     * resumes. A unit's slot shows its info panel. Then the result window.
     */
    @Test
    public void theConfigMenuAsksAndClosesAndTheResultWindowLeadsOn() throws Exception {
        game = Start.launch();
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            // As the storage permission answer does for a returning player (see ShopTest).
            TitleScene.initDatas();
        }
        startBattle();
        BattleScene battle = SceneManager.getGameScene();
        ConfigMenu menu = v01.MD.input.BattleScene.skillGauge;
        tap(game, hudButton("SkillTapListener"));
        assertTrue(paused(battle));
        tap(game, BattleWindowsTest.field(BattleWindowsTest.field(menu, "modeSelect"), "optionButtonB"));
        assertTrue(menu.getTitleButton().active);
        tap(game, menu.getTitleButton().cancelButton);
        game.run(500);
        assertFalse(menu.getTitleButton().active);
        tap(game, BattleWindowsTest.field(menu, "touchPanel"));
        assertFalse(paused(battle));

        // A unit's slot shows its info panel.
        InfoPanel info = battle.battleScene.infoPanel;
        tap(game, battle.battleScene.getTopSlots().get(0));
        assertTrue(info.active);
        assertSame(battle.battleScene.getTopSlots().get(0), info.selectedTower);
        retryWorldMapAndRecoverReachTheirScenes();
    }

    /** The scene the battle hands on to, once it has left the lost one, is of the given kind. */
    private void assertLeftFor(Object lost, Class<?> scene) {
        for (int i = 0; i < 20 && SceneManager.getNext() == null && SceneManager.getCurrent() == lost; i++) {
            game.run(200);
        }
        Object next = SceneManager.getNext() != null ? SceneManager.getNext() : SceneManager.getCurrent();
        assertTrue(String.valueOf(next), scene.isInstance(next));
    }

    /** Each button opens the confirm window; its OK leads to the button's scene, cancel closes it. */
    private void retryWorldMapAndRecoverReachTheirScenes() throws Exception {
        BattleResultWindow result = showResult();
        BattleScene lost = SceneManager.getGameScene();
        tap(game, result.retryButton);
        assertTrue(result.getWindow().active);
        tap(game, result.getWindow().cancelButton);
        game.run(500);
        assertFalse(result.getWindow().active);
        tap(game, result.retryButton);
        tap(game, result.getWindow().okButton);
        assertLeftFor(lost, BattleScene.class);

        // Recovery with too few gems spends nothing and stays.
        result = lose();
        lost = SceneManager.getGameScene();
        tap(game, result.getRecoveryButton());
        tap(game, result.getWindow().okButton);
        game.run(1000);
        assertSame(lost, SceneManager.getCurrent());
        assertNull(SceneManager.getNext());
        tap(game, result.menuButton);
        tap(game, result.getWindow().okButton);
        waitFor(IntermissionScene.class);
        assertTrue(SceneManager.getCurrent() instanceof IntermissionScene);

        // With ten gems it spends them and goes on to the results.
        result = lose();
        lost = SceneManager.getGameScene();
        synchronized (MDActivity.engine.getGameThread()) {
            GameState.addRedGems(10 - GameState.getTotalGems());
        }
        tap(game, result.getRecoveryButton());
        tap(game, result.getWindow().okButton);
        assertLeftFor(lost, StageScene2.class);
        assertEquals(0, GameState.getTotalGems());
    }
}
