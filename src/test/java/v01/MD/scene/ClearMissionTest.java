package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import v01.MD.MDActivity;
import v01.MD.g.mission.ClearUnitNumberMission;
import v01.MD.g.mission.OnlyTowerTypeMission;
import v01.MD.g.mission.StageClearMission;
import v01.MD.game.GameState;
import v01.MD.mission.Mission;

/**
 * Daily missions of the clear kinds: a won stage counts for those whose stage and units it meets,
 * and a completed one's card in the hub pays its reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClearMissionTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void aWonStageCountsForTheClearMissionsItMeetsAndTheCardPaysTheReward() throws Exception {
        driver = new BattleDriver();
        Object gameThread = MDActivity.engine.getGameThread();
        // Clear the first stage with at most two units; with only towers of type 0; clear the first stage.
        Mission fewUnits = new ClearUnitNumberMission();
        fewUnits.goal = 1;
        fewUnits.param = 2;
        Mission towersOnly = new OnlyTowerTypeMission();
        towersOnly.goal = 1;
        towersOnly.reward = 2;
        Mission stage = new StageClearMission();
        stage.goal = 1;
        stage.counter.setValue(10);
        synchronized (gameThread) {
            TitleScene.initDatas();
            // A player past the tutorial, with these missions of the day.
            GoldUpTest.pastTutorial();
            GlobalState.billingClient.missions.set(0, fewUnits);
            GlobalState.billingClient.missions.set(1, towersOnly);
            GlobalState.billingClient.missions.set(2, stage);
            for (int i = 0; i < 20; i++) {
                GameState.allUnits.get(0).levelUp();
                GameState.allUnits.get(1).levelUp();
            }
        }
        BattleScene battle = driver.start(new BattleScene(0, 0));
        synchronized (gameThread) {
            battle.addResource(2);
            BattleDriver.employ(0, 9, 1);
            BattleDriver.employ(1, 9, 3);
        }
        assertTrue(driver.play(20000, () -> battle.levelResult.victory));
        assertTrue(fewUnits.completed);
        assertTrue(stage.completed);
        // Two heroes, no engineer's towers.
        assertFalse(towersOnly.completed);

        // Through the results to the hub, whose third card is the stage's.
        GoldUpTest.resultsToMap(driver.game);
        int gems = GameState.redGems.getValue();
        driver.game.tap(100, 340);
        driver.game.run(500);
        assertTrue(stage.claimed);
        assertEquals(gems + 10, GameState.redGems.getValue());
    }
}
