package v01.MD.scene;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.tower.Tower;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.battle.button.UiWidget;
import v01.MD.state.unit.StandState;
import v01.MD.window.BattleWindowsTest;

/**
 * Each further copy of a tower costs half its price more (stage3_build_tower3_6); the tower row
 * takes a copy only while the engineer's building cost pays that price, and charges it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TowerCopyPriceTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void aFurtherCopyCostsMoreAndOneTheCostCannotPayIsRefused() throws Exception {
        driver = new BattleDriver();
        Tower tower = EngineerTowerTapTest.deployEngineerWithTowerRow(driver);
        BattleScene battle = driver.battle;
        Actor engineer = UnitManager.playerUnits.get(0);
        UiWidget towerButton = battle.battleScene.getBottomSlots().get(0);
        int left = battle.costManager.getTotalCost();
        int built = 0;
        int[] cells = {3, 5, 2};
        for (int column : cells) {
            int price = Tower.scaleByLevel(tower.getFireRate(), built);
            // A building engineer takes no order.
            driver.await("the engineer stands", () -> engineer.stateMachine.getState() == StandState.getInstance());
            // The unit menu, which a placement closes, takes touches until it is shut: a tap on
            // him while it slides away can land on its direction button.
            driver.await("the unit menu is shut", () -> menuState(battle) == 0);
            driver.tapField(engineer.position);
            driver.await("the tapped engineer is selected", () -> battle.getSelectedUnit() == engineer);
            driver.dragOntoCell(towerButton, column, 1);
            driver.game.run(500);
            if (price <= left) {
                left -= price;
                built++;
            }
            synchronized (MDActivity.engine.getGameThread()) {
                assertEquals(left, battle.costManager.getTotalCost());
                assertEquals(built, tower.targetMode.getValue());
            }
        }
    }

    private static int menuState(BattleScene battle) {
        try {
            return BattleWindowsTest.<Integer>field(battle.battleScene.skillId, "state");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
