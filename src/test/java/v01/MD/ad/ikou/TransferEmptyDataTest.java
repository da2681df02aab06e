package v01.MD.ad.ikou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.MessageQueue;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.game.GameState;
import v01.MD.save.SaveData;
import v01.MD.scene.Scene;
import v01.MD.scene.SceneManager;

/**
 * Data transfer: a code whose stored save is empty shows a message and leaves the player where they
 * were, with their save as it was (its write count too).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferEmptyDataTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aCodeForEmptyDataKeepsTheSave() throws Exception {
        game = Start.launch();
        game.run(2000);
        int account = app.core.GameState.pendingCount;
        // The client's own upload, of a save of no bytes: the server keeps a code for empty data.
        new CodeRequestTask(new byte[0]).execute();
        for (int i = 0; i < 40 && game.server.transferCode(account) == null; i++) {
            game.run(250);
        }
        String code = game.server.transferCode(account);
        assertNotNull(code);

        Object gameThread = MDActivity.engine.getGameThread();
        int messages;
        long saveTimes;
        Scene scene;
        synchronized (gameThread) {
            GameState.setMoney(4242);
            SaveData.save();
            messages = MessageQueue.messages.size();
            saveTimes = SaveData.saveTimes;
            scene = SceneManager.getCurrent();
        }
        new IkouManager().loadData(String.valueOf(account), code);
        synchronized (gameThread) {
            assertEquals(messages + 1, MessageQueue.messages.size());
        }
        // Any scene change the load asked for has been made and loaded.
        for (int i = 0; i < 80 && !(SceneManager.getNext() == null && !MDActivity.engine.getEngineCore().isLoading()); i++) {
            game.run(250);
        }
        synchronized (gameThread) {
            assertSame(scene, SceneManager.getCurrent());
            assertEquals(saveTimes, SaveData.saveTimes);
            GameState.setMoney(7);
            SaveData.load();
            assertEquals(4242, GameState.getMoney());
        }
    }
}
