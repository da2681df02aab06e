package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.battle.button.LevelNode;
import v01.MD.battle.button.UiWidget;
import v01.MD.window.BattleWindowsTest;

/**
 * At "Select Stage 3!" (stage2_inter_go_stage3_1_2) the reward list that the equipment screen's
 * close opens over the world map takes the touches first: its X closes it and leaves the step,
 * then the swipe and the third stage's node open its sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialRewardListTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    private static boolean holds(BooleanSupplier done) {
        synchronized (MDActivity.engine.getGameThread()) {
            return done.getAsBoolean();
        }
    }

    private void await(String what, BooleanSupplier done) {
        for (int i = 0; i < 40 && !holds(done); i++) {
            game.run(250);
        }
        assertTrue(what, holds(done));
    }

    @Test
    public void theListsXClosesItAndTheThirdStagesNodeThenOpensItsSheet() throws Exception {
        game = TutorialStageThreeMapTest.enterMapAtStep(TutorialStep.stage2_inter_go_stage3_1_2);
        IntermissionScene hub = SceneManager.getLoadingScene();
        IntermissionScene2 map = SceneManager.getResultView();
        // The mercenary button opens the equipment screen; its X closes it and opens the list.
        game.tap(870, 510);
        await("the equipment screen opens", () -> hub.getEquipmentScreen().isOpen);
        game.run(1000);
        BattleWindowsTest.tap(game, BattleWindowsTest.<UiWidget>field(hub.getEquipmentScreen(), "actionButton"));
        await("its close opens the reward list", () -> !hub.getEquipmentScreen().isOpen && map.tutorialMessage.active);
        game.run(1000);
        BattleWindowsTest.tap(game, map.tutorialMessage.closeButton);
        await("the list's X closes it", () -> !map.tutorialMessage.active);
        assertEquals(TutorialStep.stage2_inter_go_stage3_1_2, GlobalState.saveData.current.getCategory());
        LevelNode third = BattleWindowsTest.<List<LevelNode>>field(map, "levelButtons").get(2);
        TutorialStageThreeMapTest.swipeAndTapThirdNode(game, third);
        await("the node's tap moves the step on", () -> GlobalState.saveData.current.getCategory() == TutorialStep.stage2_inter_go_stage3_2);
        assertEquals(2, map.getActiveLevel().getLevelIndex());
    }
}
