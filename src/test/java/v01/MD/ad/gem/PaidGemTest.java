package v01.MD.ad.gem;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.MDActivity;
import v01.MD.game.GameState;
import v01.MD.save.SaveData;

/** Paid gems: a grant expires after 180 days, gem spending takes paid gems first, and they survive a save and load. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidGemTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void expiredPaidGemsDontCountAndTheRestAreSpentFirstAndSaved() throws Exception {
        game = Start.launch();
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            // As the billing answer records a paid purchase: one from today, one 181 days old.
            long day = 24L * 60 * 60 * 1000;
            GameState.addGemHistory(100, System.currentTimeMillis(), "new");
            GameState.addGemHistory(50, System.currentTimeMillis() - 181 * day, "old");
            assertEquals(100, GameState.gemLedger.sumBalance());
            GameState.redGems.setValue(20);
            // What a purchase charged in gems takes.
            GameState.recordGemTransaction(30);
            assertEquals(70, GameState.gemLedger.sumBalance());
            assertEquals(20, GameState.redGems.getValue());
            SaveData.save();
            GameState.gemLedger = new GemUseList();
            SaveData.load();
        }
        assertEquals(70, GameState.gemLedger.sumBalance());
        assertEquals(90, GameState.getTotalGems());
    }
}
