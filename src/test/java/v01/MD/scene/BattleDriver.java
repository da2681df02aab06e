package v01.MD.scene;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import app.util.Vector2;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.battle.BattleEmployManager;
import v01.MD.battle.button.UiWidget;
import v01.MD.input.TouchInput;
import v01.MD.window.BattleWindowsTest;

/**
 * Drives one battle for a test: starts it, then steps it as the game thread steps it
 * (BattleScene.update under the game thread's lock), only faster. One battle per test class: the
 * host runs one game per JVM.
 */
final class BattleDriver {
    final Start.Game game;
    BattleScene battle;

    BattleDriver() throws Exception {
        game = Start.launch();
        game.run(2000);
    }

    /** Goes to the battle scene and waits until it waits for its first wave. */
    BattleScene start(Scene scene) throws Exception {
        SceneManager.setScene(scene);
        for (int i = 0; i < 40 && battle == null; i++) {
            game.run(500);
            synchronized (MDActivity.engine.getGameThread()) {
                if (SceneManager.getCurrent() instanceof BattleScene && SceneManager.getGameScene().battleState == 1) {
                    battle = SceneManager.getGameScene();
                }
            }
        }
        assertNotNull(battle);
        return battle;
    }

    /** Runs battle ticks, pressing the next-wave button whenever it waits, until done or the bound. */
    boolean play(int maxTicks, BooleanSupplier done) {
        synchronized (MDActivity.engine.getGameThread()) {
            for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) {
                if (battle.battleState == 1) {
                    battle.waveStarted = true;
                }
                battle.update();
            }
            return done.getAsBoolean();
        }
    }

    /** Puts the finger where the employ cursor (a cell above the finger) lands on the cell. */
    static void touchCell(int column, int row) {
        Vector2 screen = new Vector2(column * 48 + 24, row * 48 + 24 - 48).toCellCorner();
        TouchInput.points[0].x = screen.x;
        TouchInput.points[0].y = screen.y;
    }

    /** What a unit button does when its unit is dragged onto a cell (under the game's lock). */
    static Actor employ(int index, int column, int row) {
        touchCell(column, row);
        BattleEmployManager.beginEmploy(index);
        BattleEmployManager.updateCursor();
        BattleEmployManager.deploy();
        return UnitManager.playerUnits.get(UnitManager.playerUnits.size() - 1);
    }

    /** Runs the game (its own thread, as a player waits) until done holds, failing after a generous bound. */
    void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 80 && !holds(done); i++) {
            game.run(250);
        }
        assertTrue(what, holds(done));
    }

    private static boolean holds(BooleanSupplier done) {
        synchronized (MDActivity.engine.getGameThread()) {
            return done.getAsBoolean();
        }
    }

    /** A finger's tap on a point of the field (map units), where the camera shows it. */
    void tapField(Vector2 point) {
        Vector2 screen;
        synchronized (MDActivity.engine.getGameThread()) {
            screen = new Vector2(point.x, point.y).toCellCorner();
        }
        // Screen y grows downward, the game's upward.
        game.tap(screen.x, Start.HEIGHT - screen.y);
        game.run(300);
    }

    /** A finger's tap on a HUD widget, a quarter across: the right-hand column reaches off screen. */
    void tap(UiWidget widget) {
        BattleWindowsTest.tap(game, widget, 0.25f);
    }

    /** A finger drags a HUD button onto a field cell: the cursor stands a cell above the finger. */
    void dragOntoCell(UiWidget button, int column, int row) {
        Vector2 from;
        Vector2 to;
        synchronized (MDActivity.engine.getGameThread()) {
            from = new Vector2(button.getPosition().x - button.collider.offsetX + button.collider.width / 2f,
                    button.getPosition().y - button.collider.offsetY + button.collider.height / 2f);
            if (button.getParent() != null) {
                from.add(button.getParent().getPosition2());
            }
            to = new Vector2(column * 48 + 24, row * 48 + 24 - 48).toCellCorner();
        }
        game.swipe(from.x, Start.HEIGHT - from.y, to.x, Start.HEIGHT - to.y);
        game.run(300);
    }

    /** The HUD's column widget of the given class (next wave, fast mode, camera, skill). */
    UiWidget hudWidget(Class<? extends UiWidget> type) {
        for (UiWidget widget : battle.battleScene.getWidgets()) {
            if (widget.getClass() == type) {
                return widget;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    void stop() throws Exception {
        game.stop();
    }
}
