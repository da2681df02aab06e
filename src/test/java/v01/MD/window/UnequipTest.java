/*
 * Opens a battle's equipment screen without adding to the bag. It then opens the compare window on
 * the first unit slot and taps its unequip button, read by reflection. That unit's battleTarget
 * must become null, and the close button must then deactivate the window.
 */
package v01.MD.window;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import game.fighter.frames.Unit;
import host.Start;
import shop.EquipmentScreen;
import v01.MD.battle.button.UiWidget;

/** The compare window's unequip button takes the unit's weapon off, and the screen goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnequipTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theUnequipButtonTakesTheWeaponOff() throws Exception {
        game = Start.launch();
        // The empty lambda leaves the bag as initDatas loads it.
        EquipmentScreen screen = EquipCompareWindowTest.openEquipment(game, () -> { });
        EquipCompareWindow window = screen.inventoryPanel;
        BattleWindowsTest.tap(game, screen.slotManager.unitSlots.get(0));
        Unit unit = window.target;
        BattleWindowsTest.tap(game, BattleWindowsTest.<UiWidget>field(window, "slotButton"));
        // A null battleTarget is what this test takes as the weapon being off.
        assertNull(unit.battleTarget);
        BattleWindowsTest.tap(game, window.closeButton);
        // The second-long run lets the close finish before active is read.
        game.run(1000);
        assertFalse(window.active);
    }
}
