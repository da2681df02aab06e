package v01.MD.scene;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.tower.Tower;
import game.fighter.frames.Unit;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.battle.button.UiWidget;
import v01.MD.game.GameState;
import v01.MD.m.skill.SkillEffects;
import v01.MD.state.unit.StandState;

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
        NewGameScene scene = new NewGameScene(0, 0);
        // Reached in play by hiring an engineer in the shop and putting him and a tower in the
        // deck on the equipment screen.
        GameState.allUnits.add(new Unit(GameState.allUnits.size(), 2, -1, 1, 0.0));
        GameState.addActiveUnit(2);
        Tower tower = new Tower(0, 0, -1);
        SkillEffects.initFromIndex(tower, 1, 1, 0, 0);
        GameState.addDeckTower(tower);
        BattleScene battle = driver.start(scene);
        driver.game.run(1000);
        driver.dragOntoCell(battle.battleScene.getTopSlots().get(2), 4, 1);
        driver.await("the engineer is deployed", () -> UnitManager.playerUnits.size() == 1);
        Actor engineer = UnitManager.playerUnits.get(0);
        Field costButton = v01.MD.input.BattleScene.class.getDeclaredField("unitCostButton");
        costButton.setAccessible(true);
        driver.tap((UiWidget) costButton.get(battle.battleScene));
        UiWidget towerButton = battle.battleScene.getBottomSlots().get(0);
        driver.await("the tower row is up", () -> towerButton.getParent().getPosition2().y == 0.0f);
        int left = battle.costManager.getTotalCost();
        int built = 0;
        int[] cells = {3, 5, 2};
        for (int column : cells) {
            int price = Tower.scaleByLevel(tower.getFireRate(), built);
            // A building engineer takes no order.
            driver.await("the engineer stands", () -> engineer.stateMachine.getState() == StandState.getInstance());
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
}
