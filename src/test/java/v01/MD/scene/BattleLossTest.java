/*
 * Checks that the first stage's castle falls when nothing is deployed and that the battle records
 * a loss. The test starts a `NewGameScene` battle and runs up to 20000 ticks until the battle
 * reaches `STATE_LOST`. It then checks that the castle is dead, that defeat is set and victory is
 * not, and that the battle type is 0.
 */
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

import v01.MD.actor.UnitManager;

/** Undefended, the first stage's castle falls to the waves and the battle reports a loss. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleLossTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void aFallenCastleEndsTheBattleInALoss() throws Exception {
        driver = new BattleDriver();
        BattleScene battle = driver.start(new NewGameScene(0, 0));
        // `play` presses the next-wave button whenever the battle waits, so the waves keep coming
        // with no units placed.
        assertTrue(driver.play(20000, () -> battle.battleState == BattleScene.STATE_LOST));
        assertTrue(UnitManager.castleSprites.get(0).behavior.isDead());
        assertTrue(battle.levelResult.defeat);
        assertFalse(battle.levelResult.victory);
        assertEquals(0, battle.type);
    }
}
