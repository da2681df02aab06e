package v01.MD.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Medal progress and claimed grades are saved: after a restart on the save they stand, and a claimed grade pays nothing again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedalSaveTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void medalProgressAndClaimsStandAfterARestartOnTheSave() throws Exception {
        game = Start.launch();
        MedalTest.openMedals(game);
        Object gameThread = MDActivity.engine.getGameThread();
        Medal blacksmith = AchievementData.achievements.get(11);
        int gems;
        synchronized (gameThread) {
            // Progress as a won battle and a reinforced weapon report it, the grade claimed on the medal screen.
            MedalEvents.reportMapClear(0, 0);
            GameState.setMoney(1000000);
            GameState.allUnits.get(0).battleTarget.reinforce();
            MedalTest.claim(blacksmith);
            gems = GameState.redGems.getValue();
            SaveData.save();
            // A restart: the medals begin anew, then the save is read.
            AchievementData.initAchievements();
            SaveData.load();
        }
        assertTrue(AchievementData.gauges[1].getValue() > 0);
        assertTrue(AchievementData.gauges[11].getValue() > 0);
        assertTrue(AchievementData.cleared[11][0]);
        assertTrue(AchievementData.claimed[11][0]);
        synchronized (gameThread) {
            // The medal boxes built anew, as the medal screen of the restarted game does; the weapon reinforced once more.
            MedalBoxes.initBoxes();
            GameState.allUnits.get(0).battleTarget.reinforce();
            MedalTest.claim(AchievementData.achievements.get(11));
        }
        assertEquals(gems, GameState.redGems.getValue());
    }
}
