package v01.MD.scene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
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
        BattleScene battle = driver.start(new NewGameScene(0, 0));
        driver.game.run(1000);
        driver.dragOntoCell(battle.battleScene.getTopSlots().get(0), 4, 3);
        driver.await("the knight is deployed", () -> UnitManager.playerUnits.size() == 1);
        Actor knight = UnitManager.playerUnits.get(0);
        driver.tapField(knight.position);
        driver.await("the tapped knight is selected", () -> battle.getSelectedUnit() == knight);
        // His menu slides in beside him.
        driver.game.run(1000);
        int facing = knight.facing;
        BattleWindowsTest.tap(driver.game, battle.battleScene.skillId.directionButton);
        driver.await("he turns around", () -> knight.facing != facing);
    }
}
