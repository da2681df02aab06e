package v01.MD.scene;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import app.stagelabel.StageMap;
import app.tower.Tower;
import app.util.Vector2;
import host.Start;
import shop.EquipmentScreen;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.ad.tutorial.TutorialArrow;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.battle.button.UiWidget;
import v01.MD.button.slot.UnitSlotButton;
import v01.MD.game.GameState;
import v01.MD.m.skill.SkillEffects;
import v01.MD.window.BattleWindowsTest;

/**
 * The towers a new player holds at stage 3: the first two stages' rewards (a tower of each node's
 * tower type), equipped on the stage-2 hub's steps by swiping the tower each arrow points at, put
 * in the third battle's tower row an ordinary tower in slot [1], where "Now try swiping the tower"
 * (stage3_build_tower4) points; swiped from there onto the cells it asks for, it moves the step on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialStageThreeTowersTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void theTowersTheArrowsEquipGiveBuildTower4ATowerItAccepts() throws Exception {
        driver = new BattleDriver();
        Start.Game game = driver.game;
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            // A save at "My father has returned" (eleven minutes of play): the first two stages
            // cleared, "Get All" having kept each one's reward tower (UnitListScene); their random
            // drops are left out.
            GlobalState.startStage = TutorialStep.stage2_inter_add_builder1;
            for (int i = 0; i < 2; i++) {
                StageMap.nodes.get(i).normalClears.setValue(1);
                int type = StageMap.nodes.get(i).towerType.getValue();
                Tower reward = new Tower(type, 0, -1);
                SkillEffects.initFromIndex(reward, i, 1, type, StageMap.nodes.get(i).tierValue.getValue());
                GameState.parties.add(reward);
            }
        }
        game.tap(650, 420);
        GoldUpTest.awaitMap(game);
        game.tap(870, 510);
        // The texts go by taps on the tower tab, where the arrow "Press the Tower tab" at (45, 420)
        // points: down, its tip about 50 below.
        for (int i = 0; i < 20 && TutorialWeaponUpgradeTest.step() != TutorialStep.stage2_inter_equip_tower3; i++) {
            game.tap(45, Start.HEIGHT - 420 + 50);
            game.run(1000);
        }
        EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
        for (int k = 0; k < 2; k++) {
            TutorialStep step = TutorialWeaponUpgradeTest.step();
            Vector2 arrow = awaitArrow(game);
            UnitSlotButton slot = screen.slotManager.towerSlots.get(k);
            // From the tower under the arrow's tip onto a slot of the deck.
            game.swipe(arrow.x, Start.HEIGHT - arrow.y + 60, slot.position.x + 48, Start.HEIGHT - slot.position.y - 48);
            game.run(1000);
            TutorialWeaponUpgradeTest.await(game, "the swiped tower moves the step on",
                    TutorialStep.values()[step.ordinal() + 1]);
        }
        synchronized (MDActivity.engine.getGameThread()) {
            // The third battle's steps before it go by deploys and taps (twenty minutes of play).
            GlobalState.startStage = TutorialStep.stage3_build_tower4;
        }
        BattleScene battle = driver.start(new BattleScene(2, 0));
        // The father deployed where the battle's first steps have him (cell 5, 2).
        Actor father;
        synchronized (MDActivity.engine.getGameThread()) {
            father = BattleDriver.employ(GameState.activeUnits.indexOf(GameState.allUnits.get(2)), 5, 2);
        }
        Field costButton = v01.MD.input.BattleScene.class.getDeclaredField("unitCostButton");
        costButton.setAccessible(true);
        driver.tap((UiWidget) costButton.get(battle.battleScene));
        // Slot [1], under the step's arrow (241, 130).
        UiWidget towerButton = battle.battleScene.getBottomSlots().get(1);
        driver.await("the tower row is up", () -> towerButton.getParent().getPosition2().y == 0.0f);
        driver.tapField(father.position);
        driver.await("the tapped father is selected", () -> battle.getSelectedUnit() == father);
        driver.dragOntoCell(towerButton, 4, 3);
        TutorialWeaponUpgradeTest.await(game, "the tower is taken where the step asks", TutorialStep.stage3_build_tower5);
    }

    /** The arrow the equipment screen points at the step's tower with, once drawn. */
    private static Vector2 awaitArrow(Start.Game game) throws Exception {
        for (int i = 0; i < 40; i++) {
            synchronized (MDActivity.engine.getGameThread()) {
                List<TutorialArrow> arrows = BattleWindowsTest.field(GlobalState.saveData.current, "arrows");
                if (!arrows.isEmpty()) {
                    return new Vector2(arrows.get(0).position);
                }
            }
            game.run(250);
        }
        throw new AssertionError("no arrow at " + TutorialWeaponUpgradeTest.step());
    }
}
