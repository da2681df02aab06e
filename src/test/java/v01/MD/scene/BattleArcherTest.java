package v01.MD.scene;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;

/** The archer deployed on the first stage shoots at the enemies again and again, not once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleArcherTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void aDeployedArcherShootsArrowAfterArrow() throws Exception {
        driver = new BattleDriver();
        BattleScene battle = driver.start(new NewGameScene(0, 0));
        Actor archer;
        synchronized (MDActivity.engine.getGameThread()) {
            // The stage's budget pays for one unit; the archer is the second of the starting pair.
            battle.addResource(1);
            archer = BattleDriver.employ(1, 4, 1);
        }
        // Her arrows in flight, counted as each comes up (the castle's towers shoot too).
        Set<Actor> flying = new HashSet<>();
        int[] shot = new int[1];
        assertTrue(driver.play(6000, () -> {
            Set<Actor> now = new HashSet<>();
            for (Actor item : UnitManager.itemSprites) {
                if (item.info.source == archer) {
                    now.add(item);
                }
            }
            for (Actor arrow : now) {
                if (!flying.contains(arrow)) {
                    shot[0]++;
                }
            }
            flying.clear();
            flying.addAll(now);
            return shot[0] >= 3;
        }));
    }
}
