package v01.MD.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.tower.BattleEntityFactory;
import app.core.GameTypes;
import ui.fusion.Enhancement;
import v01.MD.enchant.skill.AttackUp;
import soul.SkillIds;
import game.fighter.frames.Unit;
import host.Start;
import shop.EquipmentScreen;
import v01.MD.MDActivity;
import app.game.task.ItemScreen;
import v01.MD.fusion.FusionMenu;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.MercenaryButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.game.GameState;
import v01.MD.scene.BattleScene;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/**
 * The battle's equipment screen: a unit slot opens the compare window (skill panel, skill up and
 * down, close); a weapon's info opens the upgrade question, the enchant page, where an enchantment
 * is attached, and, from its soul slot, the mastery page, where a soul is attached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EquipCompareWindowTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** Starts a battle and opens its equipment screen with the HUD's equipment button. */
    static EquipmentScreen openEquipment(Start.Game game, Runnable bag) throws Exception {
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            // As the storage permission answer does for a returning player (see ShopTest).
            TitleScene.initDatas();
            bag.run();
        }
        // The hub makes the money bar the equipment screen shows; the battle is entered from it.
        SceneManager.setScene(new IntermissionScene());
        game.run(2500);
        SceneManager.setScene(new BattleScene(0, 0));
        for (int i = 0; i < 30 && (SceneManager.getNext() != null || !(SceneManager.getCurrent() instanceof BattleScene)
                || MDActivity.engine.getEngineCore().isLoading()); i++) {
            game.run(500);
        }
        game.run(1500);
        UiWidget equip = null;
        synchronized (MDActivity.engine.getGameThread()) {
            Field widgets = v01.MD.input.BattleScene.class.getDeclaredField("hudWidgets");
            widgets.setAccessible(true);
            for (Object widget : (List<?>) widgets.get(SceneManager.getGameScene().battleScene)) {
                if (widget instanceof MercenaryButton) {
                    equip = (UiWidget) widget;
                }
            }
        }
        BattleWindowsTest.tap(game, equip);
        game.run(1500);
        return SceneManager.getGameScene().stageLayer;
    }

    @Test
    public void theCompareWindowAndItsPagesReachTheirJobs() throws Exception {
        game = Start.launch();
        EquipmentScreen screen = openEquipment(game, () -> {
            // A weapon in the bag, as a box or a stage gives one, a soul and an enchantment for it.
            GameState.addCard(BattleEntityFactory.createWeaponEntity(0, 0, GameTypes.Rarity.RARE, 1));
            GameState.eventLog.add(SkillIds.create(SkillIds.SkillId.ATTACK, GameTypes.Rarity.NORMAL));
            GameState.addEnhancement(new AttackUp(GameTypes.Rarity.NORMAL));
        });
        assertTrue(screen.isOpen);
        EquipCompareWindow window = screen.inventoryPanel;
        BattleWindowsTest.tap(game, screen.slotManager.unitSlots.get(0));
        assertTrue(window.active);
        Unit unit = window.target;
        assertEquals(GameState.activeUnits.get(0).unitId.getValue(), unit.unitId.getValue());

        // The go button opens the skill panel; a card's up button asks, and yes spends a point.
        BattleWindowsTest.tap(game, window.getTowerButton());
        assertTrue(screen.statusPanel.active);
        synchronized (MDActivity.engine.getGameThread()) {
            unit.skillPoints.setValue(unit.levelPoints.getValue() + 1);
        }
        // The fifth skill needs no level and starts at 0 of 80.
        SkillUpgradeWindow card = screen.statusPanel.getSkillCard(4);
        BattleWindowsTest.tap(game, card.getUpButton());
        assertTrue(screen.confirmDialog.active);
        BattleWindowsTest.tap(game, screen.confirmDialog.okButton);
        assertEquals(1, unit.buffSlots.get(4).currentLevel.getValue());
        assertEquals(unit.skillPoints.getValue(), unit.levelPoints.getValue());
        BattleWindowsTest.tap(game, card.getDownButton());
        assertEquals(0, unit.buffSlots.get(4).currentLevel.getValue());

        // Close goes back to the list.
        BattleWindowsTest.tap(game, window.closeButton);
        game.run(1000);
        assertFalse(window.active);
        assertEquals(1, screen.mode);

        // A weapon of the list: its reinforce button opens the menu whose upgrade asks and levels it.
        BattleItem item = null;
        for (BattleItem entry : screen.placedSlots) {
            if (entry.vehicle != null && item == null) {
                item = entry;
            }
        }
        synchronized (MDActivity.engine.getGameThread()) {
            GameState.setMoney(1000000);
            screen.select(item);
        }
        game.run(500);
        ItemScreen info = screen.dragController;
        assertTrue(info.isVisible());
        BattleWindowsTest.tap(game, info.getRightButton());
        assertTrue(screen.attachPanel.active);
        FusionMenu menu = BattleWindowsTest.field(screen.attachPanel, "infoHandler");
        int level = item.vehicle.level.getValue();
        long cost = item.vehicle.upgradeCostNow();
        BattleWindowsTest.tap(game, menu.reinforceButton);
        assertTrue(screen.confirmDialog.active);
        BattleWindowsTest.tap(game, screen.confirmDialog.okButton);
        assertEquals(level + 1, item.vehicle.level.getValue());
        assertEquals(1000000 - cost, GameState.getMoney());

        // Its enchant button opens the compare window's enchant page, where an enchantment of the
        // list and the attach button set it in the weapon; close goes back.
        BattleWindowsTest.tap(game, info.getLeftButton());
        assertEquals(8, screen.mode);
        assertTrue(window.active);
        BattleItem enchant = null;
        for (BattleItem entry : screen.placedSlots) {
            if (entry.skillItem != null) {
                enchant = entry;
            }
        }
        Enhancement enchantment = enchant.skillItem;
        synchronized (MDActivity.engine.getGameThread()) {
            screen.select(enchant);
        }
        game.run(500);
        BattleWindowsTest.tap(game, info.getCenterButton());
        assertTrue(item.vehicle.listeners.getCards().contains(enchantment));
        BattleWindowsTest.tap(game, window.closeButton);
        game.run(1000);
        assertEquals(1, screen.mode);
        assertFalse(window.active);

        // The empty soul slot under its stats opens the mastery page for the weapon.
        synchronized (MDActivity.engine.getGameThread()) {
            screen.select(item);
        }
        game.run(500);
        Object infoPanel = BattleWindowsTest.field(info, "infoPanel");
        List<?> cards = BattleWindowsTest.field(BattleWindowsTest.field(infoPanel, "bottomBar"), "cards");
        BattleWindowsTest.tap(game, BattleWindowsTest.field(cards.get(0), "frame"));
        assertEquals(11, screen.mode);
        assertTrue(window.active);
        assertSame(item.vehicle, window.masteryWindow.weapon);

        // A soul of the list, then the attach button: it asks, and OK sets the soul in the weapon.
        BattleItem soul = null;
        for (BattleItem entry : screen.placedSlots) {
            if (entry.soulSlot != null) {
                soul = entry;
            }
        }
        synchronized (MDActivity.engine.getGameThread()) {
            screen.select(soul);
        }
        game.run(500);
        BattleWindowsTest.tap(game, info.getCenterButton());
        assertTrue(screen.confirmDialog.active);
        BattleWindowsTest.tap(game, screen.confirmDialog.okButton);
        assertEquals(1, item.vehicle.skillStats.count());
        assertEquals(0, GameState.ownedSoulCount());
    }
}
