package v01.MD.scene;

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

/** Hiring: the hub's side menu opens the hiring screen, where a unit is hired for 10000 gold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HiringTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theHiringScreenHiresForMoreThanItsFeeAndRefusesOtherwise() throws Exception {
        game = Start.launch();
        game.run(1500);
        SceneManager.setScene(new IntermissionScene());
        game.run(2500);
        Object gameThread = MDActivity.engine.getGameThread();
        synchronized (gameThread) {
            SceneManager.getLoadingScene().getCurrentView().setMode(3);
        }
        game.run(2500);
        EmploymentScene hiring = SceneManager.getLoadingView();
        int units = GameState.allUnits.size();
        synchronized (gameThread) {
            GameState.setMoney(20000);
            hiring.confirmEmployment(1);
        }
        assertEquals(10000, GameState.getMoney());
        assertEquals(units + 1, GameState.allUnits.size());
        synchronized (gameThread) {
            hiring.confirmEmployment(1);
        }
        assertEquals(10000, GameState.getMoney());
        assertEquals(units + 1, GameState.allUnits.size());
    }
}
