package v01.MD.scene;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import app.util.Vector2;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;

/**
 * The tutorial in a new player's first battle: its step runs each frame, the deploy step ends when
 * the hero is deployed, and a text step ends at a tap once its delay has passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialBattleTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    private static TutorialStep step() {
        return GlobalState.saveData.current.getCategory();
    }

    @Test
    public void theFirstBattlesOpeningStepsArePlayedByTaps() throws Exception {
        driver = new BattleDriver();
        BattleScene battle = driver.start(new NewGameScene(0, 0));
        assertEquals(TutorialStep.stage1_employ1, step());
        driver.await("the deploy step's frames are counted", () -> GlobalState.saveData.current.getFrame() > 30);
        driver.dragOntoCell(battle.battleScene.getTopSlots().get(0), 4, 3);
        driver.await("the deploy moves on to the text step", () -> step() == TutorialStep.stage1_employ2);
        driver.await("the text step's delay passes", () -> GlobalState.saveData.current.getFrame() > 30);
        // The far end of the field, clear of the hero and the HUD.
        driver.tapField(new Vector2(10 * 48 + 24, 5 * 48 + 24));
        driver.await("the tap ends the text step", () -> step() == TutorialStep.stage1_move1);
    }
}
