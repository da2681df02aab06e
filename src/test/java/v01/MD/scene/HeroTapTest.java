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
import v01.MD.input.BattleMenu;

/** A hero deployed on the field and tapped is selected, and his menu opens beside him. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeroTapTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void aTappedHeroIsSelectedAndHisMenuOpens() throws Exception {
        driver = new BattleDriver();
        deployAndSelectKnight(driver);
        BattleScene battle = driver.battle;
        synchronized (MDActivity.engine.getGameThread()) {
            // Before the wave: his skill, direction and back buttons.
            BattleMenu menu = battle.battleScene.skillId;
            assertEquals(3, menu.getItems().size());
            assertTrue(menu.getItems().contains(menu.panel));
            assertTrue(menu.getItems().contains(menu.directionButton));
            assertTrue(menu.getItems().contains(menu.unitBackButton));
        }
    }

    /** Starts a new player's first battle, deploys the knight by a drag and selects him by a tap. */
    static Actor deployAndSelectKnight(BattleDriver driver) throws Exception {
        BattleScene battle = driver.start(new NewGameScene(0, 0));
        driver.game.run(1000);
        driver.dragOntoCell(battle.battleScene.getTopSlots().get(0), 4, 3);
        driver.await("the knight is deployed", () -> UnitManager.playerUnits.size() == 1);
        Actor knight = UnitManager.playerUnits.get(0);
        driver.tapField(knight.position);
        driver.await("the tapped knight is selected", () -> battle.getSelectedUnit() == knight);
        return knight;
    }
}
