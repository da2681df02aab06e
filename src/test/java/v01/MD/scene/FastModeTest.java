/*
 * Measures battle steps per game frame, before and after the fast-mode button is tapped. The test
 * starts the first stage, calls the wave and waits for the button to arrive. The rate must be
 * exactly 1 before the tap and exactly 2 after it.
 */
package v01.MD.scene;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import v01.MD.MDActivity;
import v01.MD.battle.button.BigBattleButton;
import v01.MD.battle.button.ModeButton;

/** The fast-mode button, which comes in when the wave starts, runs the battle at double speed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastModeTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    /** Battle steps per game frame over about half a second of play. */
    private float stepsPerFrame(BattleScene battle) throws Exception {
        // battleTicks is private and is read through reflection.
        Field ticks = BattleScene.class.getDeclaredField("battleTicks");
        ticks.setAccessible(true);
        int steps;
        int frames;
        // Both counters are read in one locked block, so they come from the same frame.
        synchronized (MDActivity.engine.getGameThread()) {
            steps = ticks.getInt(battle);
            frames = GlobalState.frameCount;
        }
        driver.game.run(500);
        synchronized (MDActivity.engine.getGameThread()) {
            // With 60 steps over 30 frames this gives 2.0; the callers compare with zero
            // tolerance, so steps must be an exact multiple of frames.
            return (ticks.getInt(battle) - steps) / (float) (GlobalState.frameCount - frames);
        }
    }

    @Test
    public void theFastModeButtonRunsTheBattleAtDoubleSpeed() throws Exception {
        driver = new BattleDriver();
        BattleScene battle = driver.start(new NewGameScene(0, 0));
        driver.game.run(1000);
        driver.tap(driver.hudWidget(BigBattleButton.class));
        driver.await("the wave runs", () -> battle.isWaveRunning());
        ModeButton mode = (ModeButton) driver.hudWidget(ModeButton.class);
        // The first measurement waits for the button so the base rate is taken once the HUD is
        // ready.
        driver.await("the fast-mode button has come in", () -> mode.moveMode == 0);
        assertEquals(1.0f, stepsPerFrame(battle), 0.0f);
        driver.tap(mode);
        assertEquals(2.0f, stepsPerFrame(battle), 0.0f);
    }
}
