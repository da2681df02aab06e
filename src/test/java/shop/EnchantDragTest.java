package shop;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes.Rarity;
import app.tower.BattleEntityFactory;
import app.tower.Weapon2;
import host.Start;
import ui.fusion.Enhancement;
import v01.MD.enchant.skill.AttackUp;
import v01.MD.game.GameState;
import v01.MD.window.BattleWindowsTest;

/** The equipment screen's enchant page: an enchantment dragged onto the weapon's panel is attached. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnchantDragTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void anEnchantmentDraggedOntoTheWeaponsPanelIsAttached() throws Exception {
        game = Start.launch();
        // A rare sword has two slots, one taken by its own enchantment (a normal one's only slot
        // is, and an attach is refused with an alert).
        Weapon2 sword = BattleEntityFactory.createWeaponEntity(0, 0, Rarity.RARE, 1);
        Enhancement enchantment = new AttackUp(Rarity.NORMAL);
        EquipmentScreen screen = EquipTest.openEquipment(game, () -> {
            GameState.addCard(sword);
            GameState.addEnhancement(enchantment);
        });
        // A tap on the sword shows its info, whose enchant button opens the enchant page.
        BattleWindowsTest.tap(game, EquipTest.itemOf(screen, sword));
        for (int i = 0; i < 40 && !screen.dragController.isVisible(); i++) {
            game.run(250);
        }
        game.run(500);
        BattleWindowsTest.tap(game, screen.dragController.getLeftButton());
        for (int i = 0; i < 40 && !EquipTest.listed(screen, enchantment); i++) {
            game.run(250);
        }
        game.run(1000);
        EquipTest.drag(game, screen, enchantment, 240, 300);
        assertTrue(sword.listeners.getCards().contains(enchantment));
    }
}
