package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes;
import app.core.GlobalState;
import app.stagelabel.StageMap;
import host.Start;
import shop.EquipmentScreen;
import v01.MD.MDActivity;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import ui.fusion.EnchantSlotGrid;
import ui.fusion.FusionWindow;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.UiWidget;
import v01.MD.game.GameState;
import v01.MD.window.BattleWindowsTest;

/**
 * The stage-3 hub's last tutorial steps: the brother's enchantment is taken off and swiped back,
 * "Here are some enchantments" (stage3_inter_enchant_fusion4) gives the two Legendary ones that
 * the fusion steps fuse, and the tutorial ends (adsEnabled).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialEnchantFusionTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** Text steps: a tap after the delay moves them on. */
    private void tapTo(TutorialStep expected) {
        game.run(700);
        game.tap(500, 300);
        TutorialWeaponUpgradeTest.await(game, "moves on", expected);
    }

    /** A tap on a control, after the step's delay, moves the step on as the control does its job. */
    private void tapTo(UiWidget control, TutorialStep expected) {
        game.run(700);
        BattleWindowsTest.tap(game, control);
        TutorialWeaponUpgradeTest.await(game, "moves on", expected);
    }

    @Test
    public void theEnchantmentStepsGiveTwoLegendaryOnesToFuseAndEndTheTutorial() throws Exception {
        game = Start.launch();
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            // A save after the masteries (stage3_inter_get_mastery13_2), the first three stages
            // cleared (fifteen minutes of play): the title's start resumes it in the hub.
            GlobalState.startStage = TutorialStep.stage3_inter_get_mastery13_2;
            for (int i = 0; i < 3; i++) {
                StageMap.nodes.get(i).normalClears.setValue(1);
            }
        }
        game.tap(650, 420);
        GoldUpTest.awaitMap(game);
        tapTo(TutorialStep.stage3_inter_tutorial_mousukosi1);
        tapTo(TutorialStep.stage3_inter_enchant_equip1);
        // "Edit", the side menu's mercenary button.
        game.tap(870, 410);
        TutorialWeaponUpgradeTest.await(game, "Edit moves on", TutorialStep.stage3_inter_enchant_equip2);
        game.run(1500);
        EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
        tapTo(screen.slotManager.unitSlots.get(0), TutorialStep.stage3_inter_enchant_equip3);
        tapTo(screen.inventoryPanel.fusionPanel.abilityPanel, TutorialStep.stage3_inter_enchant_equip4);
        tapTo(BattleWindowsTest.<UiWidget>field(screen.dragController, "leftButton"), TutorialStep.stage3_inter_enchant_equip5);
        tapTo(TutorialStep.stage3_inter_enchant_equip5_2);
        // His weapon's enchantment, then "Remove".
        FusionWindow enchantPage = screen.inventoryPanel.fusionWindow;
        BattleWindowsTest.tap(game, BattleWindowsTest.<EnchantSlotGrid>field(enchantPage, "slotGrid").slots.get(0));
        tapTo(BattleWindowsTest.<UiWidget>field(enchantPage, "actionButton"), TutorialStep.stage3_inter_enchant_equip6);
        tapTo(TutorialStep.stage3_inter_enchant_equip7);
        // The removed enchantment, first of the list, swiped onto the weapon's window.
        BattleItem removed = screen.placedSlots.get(0);
        game.swipe(removed.position.x + 51, Start.HEIGHT - removed.position.y - 51, 200, 300);
        TutorialWeaponUpgradeTest.await(game, "the swipe moves on", TutorialStep.stage3_inter_enchant_equip8);
        tapTo(TutorialStep.stage3_inter_enchant_equip9);
        tapTo(TutorialStep.stage3_inter_enchant_fusion1);
        tapTo(TutorialStep.stage3_inter_enchant_fusion2);
        tapTo(screen.inventoryPanel.closeButton, TutorialStep.stage3_inter_enchant_fusion3);
        assertEquals(0, GameState.pendingEvents.size());
        // The enchantment tab.
        tapTo(BattleWindowsTest.<UiWidget>field(BattleWindowsTest.field(screen, "previewPanel"), "towerBtn7"), TutorialStep.stage3_inter_enchant_fusion4);
        assertEquals(2, screen.placedSlots.size());
        assertEquals(GameTypes.Rarity.LEGENDARY, screen.placedSlots.get(1).skillItem.rarity);
        tapTo(TutorialStep.stage3_inter_enchant_fusion5);
        tapTo(screen.placedSlots.get(0), TutorialStep.stage3_inter_enchant_fusion6);
        // "Upgrade", then the other enchantment as the material, then "Fuse".
        tapTo(screen.dragController.getRightButton(), TutorialStep.stage3_inter_enchant_fusion7);
        tapTo(screen.placedSlots.get(0), TutorialStep.stage3_inter_enchant_fusion8);
        tapTo(BattleWindowsTest.<UiWidget>field(screen.inventoryPanel.enchantWindow, "fuseButton"), TutorialStep.stage3_inter_enchant_fusion9);
        assertEquals(1, GameState.pendingEvents.size());
        for (int i = 0; i < 30 && !GlobalState.adsEnabled; i++) {
            game.run(700);
            game.tap(500, 300);
        }
        assertEquals(TutorialStep.tutorial_end_last, TutorialWeaponUpgradeTest.step());
        assertTrue(GlobalState.adsEnabled);
    }
}
