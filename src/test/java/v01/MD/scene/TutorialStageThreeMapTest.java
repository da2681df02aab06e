package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import app.stagelabel.StageMap;
import app.text.draw.MapCamera;
import app.util.Vector2;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.battle.button.LevelNode;
import v01.MD.window.BattleWindowsTest;

/**
 * The tutorial's "Select Stage 3! If you can't, swipe the map" (stage2_inter_go_stage3_1_2): the
 * third stage's node stands above the screen, a tap beside it leaves the step, a swipe brings it
 * on and a tap on it opens its sheet and moves the step on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialStageThreeMapTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aSwipeBringsTheThirdStageOnAndItsTapMovesTheStepOn() throws Exception {
        game = enterMapAtStep(TutorialStep.stage2_inter_go_stage3_1_2);
        IntermissionScene2 map = SceneManager.getResultView();
        assertEquals(TutorialStep.stage2_inter_go_stage3_1_2, GlobalState.saveData.current.getCategory());
        LevelNode third = BattleWindowsTest.<List<LevelNode>>field(map, "levelButtons").get(2);
        // Its centre is off the top of the screen.
        assertTrue(third.position.y + 44 - MapCamera.getPanY() > Start.HEIGHT);
        game.tap(200, 250);
        game.run(1000);
        assertEquals(TutorialStep.stage2_inter_go_stage3_1_2, GlobalState.saveData.current.getCategory());
        swipeAndTapThirdNode(game, third);
        game.run(1000);
        assertEquals(TutorialStep.stage2_inter_go_stage3_2, GlobalState.saveData.current.getCategory());
        assertEquals(2, map.getActiveLevel().getLevelIndex());
    }

    /** A save at this step, the first two stages cleared (eleven minutes of play), resumed in the hub by the title's start. */
    static Start.Game enterMapAtStep(TutorialStep step) throws Exception {
        Start.Game game = Start.launch();
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            GlobalState.startStage = step;
            StageMap.nodes.get(0).normalClears.setValue(1);
            StageMap.nodes.get(1).normalClears.setValue(1);
        }
        game.tap(650, 420);
        GoldUpTest.awaitMap(game);
        return game;
    }

    /** The swipe that brings the third stage's node on, then a tap on its centre. */
    static void swipeAndTapThirdNode(Start.Game game, LevelNode third) throws Exception {
        game.swipe(400, 150, 400, 400);
        game.run(1500);
        Vector2 at;
        synchronized (MDActivity.engine.getGameThread()) {
            at = new Vector2(third.position.x + 44, third.position.y + 44).toCellCorner();
        }
        game.tap(at.x, Start.HEIGHT - at.y);
    }
}
