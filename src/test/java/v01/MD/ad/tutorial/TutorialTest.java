/*
 * Under the game thread's lock, checks three things: the tutorial's step order, where a returning
 * player resumes, and how the tutorial ends. Fresh data from TitleScene.initDatas puts the
 * tutorial manager in GlobalState.saveData. Setting startStage and building the data again makes
 * the new manager resume at that step. Finishing the last step turns ads on. The load at the end
 * shows that both that step and the ads flag were saved.
 */
package v01.MD.ad.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import v01.MD.save.SaveData;
import v01.MD.scene.TitleScene;

/** The tutorial: a step done moves on to the next and is saved, a returning player resumes there; its last step ends it, also after a load. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aDoneStepAdvancesAndIsSavedAndTheLastEndsTheTutorial() throws Exception {
        game = Start.launch();
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            TutorialManager tutorial = GlobalState.saveData;
            // The current step's own category is reported as done, which moves current on to the
            // second employ step.
            tutorial.checkStep(tutorial.current.getCategory());
            assertEquals(TutorialStep.stage1_employ2, tutorial.current.getCategory());
            assertEquals(TutorialStep.stage1_employ1, GlobalState.startStage);
            // A returning player (the two starting units) resumes at the saved step.
            GlobalState.startStage = TutorialStep.stage1_result_all_get1;
            TitleScene.initDatas();
            tutorial = GlobalState.saveData;
            assertEquals(TutorialStep.stage1_result_all_get1, tutorial.current.getCategory());

            // goTo jumps straight to the last step, and checking that step completes it, which
            // turns ads on.
            tutorial.goTo(TutorialStep.tutorial_end_last);
            tutorial.checkStep(TutorialStep.tutorial_end_last);
            assertTrue(GlobalState.adsEnabled);
            // Both values are reset before loading, so only the saved values can bring them back.
            GlobalState.adsEnabled = false;
            GlobalState.startStage = TutorialStep.stage1_employ1;
            SaveData.load();
        }
        assertEquals(TutorialStep.tutorial_end_last, GlobalState.startStage);
        assertTrue(GlobalState.adsEnabled);
    }
}
