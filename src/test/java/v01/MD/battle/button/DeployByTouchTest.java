package v01.MD.battle.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.util.Vector2;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.game.GameState;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/**
 * The player's deploy: a finger drags a hero from his unit button in the HUD onto a field cell;
 * the hero stands there and his cost is paid from the battle's coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeployByTouchTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aHeroDraggedFromHisButtonOntoACellIsDeployedAndPaid() throws Exception {
        game = Start.launch();
        game.run(2000);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            // The deck's swap (equipment screen): the first button now holds the second hero.
            GameState.setDeckUnit(0, 1);
            SceneManager.setScene(new BattleScene(0, 0));
        }
        BattleScene battle = null;
        for (int i = 0; i < 40 && battle == null; i++) {
            game.run(500);
            synchronized (MDActivity.engine.getGameThread()) {
                if (SceneManager.getCurrent() instanceof BattleScene && SceneManager.getGameScene().battleState == 1) {
                    battle = SceneManager.getGameScene();
                }
            }
        }
        game.run(1000);
        UnitButton button;
        Vector2 from, to;
        int coins;
        synchronized (MDActivity.engine.getGameThread()) {
            button = battle.battleScene.getTopSlots().get(0);
            from = new Vector2(button.position.x + 48, button.position.y + 24);
            // The cursor stands a cell above the finger: the finger goes below cell (4, 3).
            to = new Vector2(4 * 48 + 24, 3 * 48 + 24 - 48).toCellCorner();
            coins = battle.getCoins();
        }
        // Screen y grows downward, the game's upward.
        game.swipe(from.x, Start.HEIGHT - from.y, to.x, Start.HEIGHT - to.y);
        game.run(500);
        synchronized (MDActivity.engine.getGameThread()) {
            assertEquals(1, UnitManager.playerUnits.size());
            Actor hero = UnitManager.playerUnits.get(0);
            assertSame(GameState.allUnits.get(button.unitIndex), hero.unit);
            assertEquals(4 * 48 + 24, (int) hero.position.x);
            assertEquals(3 * 48 + 24, (int) hero.position.y);
            assertEquals(coins - hero.unit.getMoveCount(), battle.getCoins());
        }
    }
}
