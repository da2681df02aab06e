/*
 * Deploys and selects a knight through HeroTapTest's helper, gives his menu a second to slide in,
 * then taps its direction button and waits until his facing changes.
 */
package v01.MD.scene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import v01.MD.actor.Actor;
import v01.MD.window.BattleWindowsTest;

/** A tapped hero's menu: its direction button turns him around. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DirectionButtonTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void theDirectionButtonTurnsTheSelectedHeroAround() throws Exception {
        driver = new BattleDriver();
        Actor knight = HeroTapTest.deployAndSelectKnight(driver);
        // His menu slides in beside him.
        driver.game.run(1000);
        // Facing is read before the tap; the wait accepts any other value rather than one
        // particular direction.
        int facing = knight.facing;
        BattleWindowsTest.tap(driver.game, driver.battle.battleScene.skillId.directionButton);
        driver.await("he turns around", () -> knight.facing != facing);
    }
}
