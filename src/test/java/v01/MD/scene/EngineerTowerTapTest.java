package v01.MD.scene;

import static org.junit.Assert.assertSame;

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
import v01.MD.battle.button.BigBattleButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.game.GameState;
import v01.MD.m.skill.SkillEffects;
import v01.MD.state.unit.StandState;

/**
 * An engineer by taps: deployed and tapped, he takes a tower dragged from the HUD's tower row
 * onto the field, paid from his building cost, builds it, and the tower attacks the wave's enemies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineerTowerTapTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    /**
     * Starts the first stage with an engineer and a tower in the deck (reached in play by hiring an
     * engineer in the shop and putting him and a tower in the deck on the equipment screen),
     * deploys him and turns the HUD to its tower row; returns the tower.
     */
    static Tower deployEngineerWithTowerRow(BattleDriver driver) throws Exception {
        NewGameScene scene = new NewGameScene(0, 0);
        GameState.allUnits.add(new Unit(GameState.allUnits.size(), 2, -1, 1, 0.0));
        GameState.addActiveUnit(2);
        Tower tower = new Tower(0, 0, -1);
        SkillEffects.initFromIndex(tower, 1, 1, 0, 0);
        GameState.addDeckTower(tower);
        BattleScene battle = driver.start(scene);
        // The stage's deploy budget pays for the engineer; his tower is paid from the building
        // cost he brings (the tower row's counter).
        driver.game.run(1000);
        driver.dragOntoCell(battle.battleScene.getTopSlots().get(2), 4, 1);
        driver.await("the engineer is deployed", () -> UnitManager.playerUnits.size() == 1);
        // The unit row's cost button turns the HUD to its tower row.
        Field costButton = v01.MD.input.BattleScene.class.getDeclaredField("unitCostButton");
        costButton.setAccessible(true);
        driver.tap((UiWidget) costButton.get(battle.battleScene));
        UiWidget towerButton = battle.battleScene.getBottomSlots().get(0);
        driver.await("the tower row is up", () -> towerButton.getParent().getPosition2().y == 0.0f);
        return tower;
    }

    @Test
    public void aTappedEngineerBuildsTheTowerDraggedOntoTheFieldAndItAttacks() throws Exception {
        driver = new BattleDriver();
        Tower tower = deployEngineerWithTowerRow(driver);
        BattleScene battle = driver.battle;
        Actor engineer = UnitManager.playerUnits.get(0);
        UiWidget towerButton = battle.battleScene.getBottomSlots().get(0);
        driver.tapField(engineer.position);
        driver.await("the tapped engineer is selected", () -> battle.getSelectedUnit() == engineer);
        driver.dragOntoCell(towerButton, 3, 1);
        synchronized (MDActivity.engine.getGameThread()) {
            assertSame(tower, engineer.unit.summon);
        }
        UiWidget waveButton = driver.hudWidget(BigBattleButton.class);
        driver.tap(waveButton);
        driver.await("the tower is built", () -> !UnitManager.summonedUnits.isEmpty()
                && UnitManager.summonedUnits.get(0).stateMachine.getState() == StandState.getInstance());
        Actor built = UnitManager.summonedUnits.get(0);
        // The engineer may beat a wave before the tower is up: each next wave is called in turn.
        for (int i = 0; i < 80 && built.stateMachine.slotE == null; i++) {
            if (battle.battleState == 1) {
                driver.tap(waveButton);
            }
            driver.game.run(250);
        }
        driver.await("the tower attacks", () -> built.stateMachine.slotE != null);
    }
}
