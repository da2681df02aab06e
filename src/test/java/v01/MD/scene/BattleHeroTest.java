package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;

/** A hero deployed on the first stage pays its cost, then strikes and kills the enemies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleHeroTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void aDeployedHeroPaysItsCostAndKillsAnEnemy() throws Exception {
        driver = new BattleDriver();
        BattleScene battle = driver.start(new NewGameScene(0, 0));
        synchronized (MDActivity.engine.getGameThread()) {
            // The battle starts with its stage's deploy budget.
            int coins = battle.getCoins();
            assertTrue(coins > 0);
            Actor hero = BattleDriver.employ(0, 4, 1);
            assertEquals(coins - hero.unit.getMoveCount(), battle.getCoins());
            assertEquals(4 * 48 + 24, (int) hero.position.x);
        }
        Actor[] hit = new Actor[1];
        assertTrue(driver.play(3000, () -> {
            for (Actor enemy : UnitManager.enemyUnits) {
                if (enemy.world.getHp() < enemy.world.getMaxHp()) {
                    hit[0] = enemy;
                }
            }
            return hit[0] != null;
        }));
        // The struck enemy dies and leaves the battle; its kill is scored.
        assertTrue(driver.play(3000, () -> !UnitManager.enemyUnits.contains(hit[0])));
        assertTrue(battle.levelResult.score > 0);
    }
}
