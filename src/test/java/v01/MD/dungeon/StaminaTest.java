/*
 * Checks that the attribute stage's paper starts a battle only when the server holds stamina, and
 * that it shows the stamina read back on a later visit to the world map. The test launches the
 * game, enters the world map, opens the paper and sets the account's stamina on the test server
 * before each step. Scene and state calls run under the game thread's lock, and bounded `game.run`
 * loops advance the game until a condition holds. The server's stamina must be set before
 * `requestStart` or before the map visit that reads it.
 */
package v01.MD.dungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.stamina.StaminaState;
import app.text.draw.BitmapLabel;
import app.text.draw.TextRenderer;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.R;
import v01.MD.scene.BattleScene;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.IntermissionScene2;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/**
 * Stamina: the stage paper records the player's stamina on the server, its start button uses a
 * point (or refuses when none is left), and the world map reads the stamina back for the paper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaminaTest {
    /**
     * Set by the test and stopped afterwards; it stays null if launching fails.
     */
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** Opens the world map (its visit-th opening) and waits for its requests to the server. */
    private void enterWorldMap(int visit) {
        SceneManager.setScene(new IntermissionScene());
        // The request log keeps earlier requests, so a second visit waits for a second daily
        // reward request: with one logged, frequency 1 < 2 keeps the loop running. It gives up
        // after 100 runs of 100.
        for (int i = 0; i < 100 && Collections.frequency(game.server.requestLog(), "daily_reward/daily_reward.php") < visit; i++) {
            game.run(100);
        }
        // A fixed further run follows, since the loop waits only for the counted request.
        game.run(1000);
    }

    /** Opens, as the world map's fire-dot button does, the attribute stage's paper. */
    private LevelPaperScreen openPaper(Object gameThread) throws Exception {
        IntermissionScene2 map = SceneManager.getResultView();
        // The lock keeps the paper from opening while the game thread is mid-update.
        synchronized (gameThread) {
            map.showAttributePaper();
        }
        // A positive `selectedSlot` is taken as the sign that the paper has opened; the wait is
        // bounded at 50 runs.
        for (int i = 0; i < 50 && app.core.GameState.selectedSlot.getValue() <= 0; i++) {
            game.run(100);
        }
        // `paperEntries` is private, so it is read by reflection; the first `LevelPaperScreen`
        // found is returned.
        Field papers = IntermissionScene2.class.getDeclaredField("paperEntries");
        papers.setAccessible(true);
        for (Object paper : (List<?>) papers.get(map)) {
            if (paper instanceof LevelPaperScreen) {
                return (LevelPaperScreen) paper;
            }
        }
        throw new AssertionError("no stamina paper");
    }

    /**
     * Returns the `style.fontName` of the label's private `TextRenderer`, which the test compares
     * with the expected formatted text.
     */
    private static String text(BitmapLabel label) throws Exception {
        Field renderer = BitmapLabel.class.getDeclaredField("bitmapCreator");
        renderer.setAccessible(true);
        return ((TextRenderer) renderer.get(label)).style.fontName;
    }

    @Test
    public void theStartButtonUsesAPointOrRefusesAndThePaperShowsTheServersStamina() throws Exception {
        game = Start.launch();
        game.run(1500);
        Object gameThread = MDActivity.engine.getGameThread();
        synchronized (gameThread) {
            TitleScene.initDatas();
        }
        enterWorldMap(1);
        LevelPaperScreen paper = openPaper(gameThread);
        // This value is the account key for every server stamina call below.
        int account = app.core.GameState.pendingCount;

        // With no stamina left, the start request must be refused: `requested` clears and no
        // battle scene comes up.
        game.server.setStamina(account, 0);
        synchronized (gameThread) {
            paper.requestStart();
        }
        for (int i = 0; i < 50 && paper.requested; i++) {
            game.run(100);
        }
        assertFalse(paper.requested);
        assertFalse(SceneManager.getCurrent() instanceof BattleScene);

        // With 5 points, starting uses one, so both the server and the local `currentStamina` must
        // read 4.
        game.server.setStamina(account, 5);
        synchronized (gameThread) {
            paper.requestStart();
        }
        for (int i = 0; i < 50 && !(SceneManager.getCurrent() instanceof BattleScene); i++) {
            game.run(100);
        }
        assertTrue(SceneManager.getCurrent() instanceof BattleScene);
        assertEquals(4, game.server.getStamina(account));
        assertEquals(4, StaminaState.currentStamina.getValue());

        // The server value changes while the map is closed, so only the second visit can bring 3
        // back into `currentStamina` and the paper's label.
        game.server.setStamina(account, 3);
        enterWorldMap(2);
        for (int i = 0; i < 50 && StaminaState.currentStamina.getValue() != 3; i++) {
            game.run(100);
        }
        paper = openPaper(gameThread);
        assertEquals(3, StaminaState.currentStamina.getValue());
        assertEquals(String.format(game.activity.getString(R.string.stamina_levelpaper_value), 3), text(paper.descLabel));
    }
}
