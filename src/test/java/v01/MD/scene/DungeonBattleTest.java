/*
 * Starts mode 10 through NewGameScene, plays up to 600 ticks until an enemy exists, then checks
 * that the first enemy's position differs after 120 more ticks.
 */
package v01.MD.scene;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.util.Vector2;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;

/** A floor of the infinite dungeon (mode 10) loads through MapBattle and its enemies walk. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DungeonBattleTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void anInfiniteDungeonFloorSpawnsEnemiesThatWalk() throws Exception {
        driver = new BattleDriver();
        driver.start(new NewGameScene(0, 10));
        assertTrue(driver.play(600, () -> !UnitManager.enemyUnits.isEmpty()));
        Actor enemy = UnitManager.enemyUnits.get(0);
        // A copy of the position, so the enemy's own vector moving later cannot change the
        // starting point.
        Vector2 start = new Vector2(enemy.position.x, enemy.position.y);
        driver.play(120, () -> false);
        // Comparing "x,y" strings means one assertion covers both axes and its message shows both
        // points.
        assertNotEquals(start.x + "," + start.y, enemy.position.x + "," + enemy.position.y);
    }
}
