package v01.MD.scene;

import static org.junit.Assert.assertNotNull;

import java.util.function.BooleanSupplier;

import app.util.Vector2;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.battle.BattleEmployManager;
import v01.MD.input.TouchInput;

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

    void stop() throws Exception {
        game.stop();
    }
}
