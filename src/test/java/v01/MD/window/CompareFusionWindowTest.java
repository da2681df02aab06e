/*
 * Fills the bag with two alike rare weapons and two legendary enchantments, then opens a battle's
 * equipment screen. Selecting the first weapon and tapping through its info and menu opens the
 * compare page holding it. Selecting the second weapon and confirming the fuse raises the first
 * weapon's rank bonus and removes one card. After the screen is pushed to the enchantment list,
 * the first enchantment's level-up opens the fusion page. Selecting the second enchantment and
 * fusing raises the first one's level by one and drops the second from pendingEvents.
 */
package v01.MD.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes;
import app.core.GlobalState;
import app.game.task.ItemScreen;
import app.tower.BattleEntityFactory;
import host.Start;
import shop.EquipmentScreen;
import ui.fusion.Enhancement;
import v01.MD.MDActivity;
import v01.MD.battle.button.BattleItem;
import v01.MD.enchant.skill.AttackUp;
import v01.MD.fusion.FusionMenu;
import v01.MD.game.GameState;

/**
 * Fusion: the item menu's fusion button opens the compare page, whose fuse asks and merges two
 * alike weapons; an enchantment's level-up button opens the fusion page, whose fuse feeds it
 * another enchantment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompareFusionWindowTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theFusionPagesMergeWeaponsAndLevelEnchantments() throws Exception {
        game = Start.launch();
        // openEquipment runs this lambda under the game thread's lock before any scene is set, so
        // the screen lists these items when it opens.
        EquipmentScreen screen = EquipCompareWindowTest.openEquipment(game, () -> {
            // A player past the tutorial, with two alike rare weapons.
            GlobalState.adsEnabled = true;
            // Identical arguments make the two weapons alike, which the compare page's fuse needs.
            GameState.addCard(BattleEntityFactory.createWeaponEntity(0, 0, GameTypes.Rarity.RARE, 1));
            GameState.addCard(BattleEntityFactory.createWeaponEntity(0, 0, GameTypes.Rarity.RARE, 1));
            // And two legendary enchantments.
            GameState.addEnhancement(new AttackUp(GameTypes.Rarity.LEGENDARY));
            GameState.addEnhancement(new AttackUp(GameTypes.Rarity.LEGENDARY));
        });
        List<BattleItem> weapons = new ArrayList<>();
        // Only weapons of rare rarity are kept, which skips weapons of any other rarity in the
        // bag.
        for (BattleItem entry : screen.placedSlots) {
            if (entry.vehicle != null && entry.vehicle.rarity == GameTypes.Rarity.RARE) {
                weapons.add(entry);
            }
        }
        // The first listed weapon is the one that is kept, and the second is used up, so get(1)
        // throws if fewer than two are listed.
        BattleItem kept = weapons.get(0);
        BattleItem material = weapons.get(1);
        synchronized (MDActivity.engine.getGameThread()) {
            // Selection is made directly under the lock rather than by a tap, and the next 500 ms
            // let the info view update.
            screen.select(kept);
        }
        game.run(500);
        ItemScreen info = screen.dragController;
        BattleWindowsTest.tap(game, info.getRightButton());
        FusionMenu menu = BattleWindowsTest.field(screen.attachPanel, "infoHandler");
        BattleWindowsTest.tap(game, menu.fusionButton);
        // The screen's mode is checked as the bare number the fusion button leaves.
        assertEquals(5, screen.mode);
        CompareFusionWindow compare = screen.inventoryPanel.compareWindow;
        assertSame(kept.vehicle, compare.selectedWeapon);
        // The card count is read before the fuse, so using up the material shows as exactly one
        // fewer.
        int cards = GameState.totalCardCount();
        synchronized (MDActivity.engine.getGameThread()) {
            screen.select(material);
        }
        game.run(500);
        BattleWindowsTest.tap(game, compare.getFuseButton());
        assertTrue(screen.confirmDialog.active);
        BattleWindowsTest.tap(game, screen.confirmDialog.okButton);
        // One confirmed fuse leaves the kept weapon's rank bonus at 1.
        assertEquals(1, kept.vehicle.rankBonus.getValue());
        assertEquals(cards - 1, GameState.totalCardCount());

        // The enchantments tab: one's level-up button opens the fusion page, where another of the
        // list is fed to it by the fuse button.
        game.run(1000);
        synchronized (MDActivity.engine.getGameThread()) {
            // What the list's enchantment tab does.
            screen.pushState(7);
        }
        game.run(500);
        List<BattleItem> enchants = new ArrayList<>();
        for (BattleItem entry : screen.placedSlots) {
            // Entries with a skillItem are the enchantments, and the two added in the bag are
            // expected here, so get(1) throws if fewer are listed.
            if (entry.skillItem != null) {
                enchants.add(entry);
            }
        }
        Enhancement fed = enchants.get(0).skillItem;
        Enhancement food = enchants.get(1).skillItem;
        synchronized (MDActivity.engine.getGameThread()) {
            screen.select(enchants.get(0));
        }
        game.run(500);
        BattleWindowsTest.tap(game, info.getRightButton());
        assertEquals(9, screen.mode);
        // The level is read once the fusion page is open, so the later check sees only what the
        // fuse adds.
        int level = fed.getLevel();
        synchronized (MDActivity.engine.getGameThread()) {
            screen.select(enchants.get(1));
        }
        game.run(500);
        BattleWindowsTest.tap(game, screen.inventoryPanel.enchantWindow.getFuseButton());
        assertEquals(level + 1, fed.getLevel());
        // The enchantment that was fed in no longer appears in pendingEvents.
        assertFalse(GameState.pendingEvents.contains(food));
    }
}
