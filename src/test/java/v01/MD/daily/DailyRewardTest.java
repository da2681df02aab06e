/*
 * Counts the present box's reward entries by category across visits to the world map. After fresh
 * data and raised weekly progress, the first visit must give two daily entries and one survival
 * entry. A second visit on the same server day must add nothing. After only the server's clock
 * moves one day ahead, a third visit must bring the daily entries to four.
 */
package v01.MD.daily;

import static org.junit.Assert.assertEquals;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import survival.weekly.WeeklyProgress;
import v01.MD.MDActivity;
import v01.MD.game.GameState;
import v01.MD.reward.RewardEntry;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/**
 * The world map asks the server for the daily reward (granted once a server day) and the weekly
 * survival reward (once a week); each grant puts its gems in the present box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyRewardTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** The amounts of the present box's entries of a category. */
    private static List<Integer> amounts(RewardEntry.RewardCategory category) {
        List<Integer> amounts = new ArrayList<Integer>();
        for (RewardEntry entry : GameState.recordCounter.rewards) {
            // Categories are stored one above the enum's ordinal, so a constant with ordinal 2
            // matches entries of category 3.
            if (entry.category == category.ordinal() + 1) {
                amounts.add(entry.amount.getValue());
            }
        }
        return amounts;
    }

    /** Opens the world map (its visit-th opening) and waits for its requests to the server. */
    private void enterWorldMap(int visit) {
        SceneManager.setScene(new IntermissionScene());
        // A visit is counted by its daily reward request in the server log. The loop waits at most
        // 100 steps of 100 ms until the log holds visit such requests, then one more second runs
        // before the box is read.
        for (int i = 0; i < 100 && Collections.frequency(game.server.requestLog(), "daily_reward/daily_reward.php") < visit; i++) {
            game.run(100);
        }
        game.run(1000);
    }

    @Test
    public void theDailyRewardComesOnceADayAndTheWeeklyOnceAWeek() throws Exception {
        game = Start.launch();
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            // Weekly survival progress is raised to at least 30 before the first visit. The
            // survival grant asserted afterward is 30 gems.
            WeeklyProgress.setAtLeast(30);
        }
        enterWorldMap(1);
        for (int i = 0; i < 50 && amounts(RewardEntry.RewardCategory.SURVIVAL).isEmpty(); i++) {
            game.run(100);
        }
        assertEquals(Arrays.asList(30, 30), amounts(RewardEntry.RewardCategory.DAILY));
        assertEquals(Arrays.asList(30), amounts(RewardEntry.RewardCategory.SURVIVAL));

        // A second visit on the same server day must leave both counts unchanged.
        enterWorldMap(2);
        assertEquals(2, amounts(RewardEntry.RewardCategory.DAILY).size());
        assertEquals(1, amounts(RewardEntry.RewardCategory.SURVIVAL).size());

        // Only the server's clock moves a day ahead, which starts a new server day. The weekly
        // count is not checked again.
        game.server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
        enterWorldMap(3);
        for (int i = 0; i < 50 && amounts(RewardEntry.RewardCategory.DAILY).size() < 4; i++) {
            game.run(100);
        }
        assertEquals(4, amounts(RewardEntry.RewardCategory.DAILY).size());
    }
}
