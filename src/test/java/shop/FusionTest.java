/*
 * Adds two legendary LuckyEffect enchantments and opens the equipment screen through
 * EquipTest.openEquipment. It then drives fusion directly on the game thread: the kept enchantment
 * is selected, the fusion scene is opened, the other is touched as material and the fusion is run.
 * Finally it checks that the material has left GameState.getEvents and that the kept enchantment
 * is at level 2.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes.Rarity;
import host.Start;
import ui.fusion.Enhancement;
import v01.MD.MDActivity;
import v01.MD.fusion.control.FusionManager;
import v01.MD.game.GameState;
import v01.MD.i.enchant.effect.LuckyEffect;

/** Enchant fusion on the equipment screen: the fused enchant gains a level and the other is used up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FusionTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void anEnchantFusedIntoAnotherGivesItsExperienceAndIsUsedUp() throws Exception {
        game = Start.launch();
        Enhancement kept = new LuckyEffect(Rarity.LEGENDARY);
        Enhancement fodder = new LuckyEffect(Rarity.LEGENDARY);
        EquipmentScreen screen = EquipTest.openEquipment(game, () -> {
            GameState.addEnhancement(kept);
            GameState.addEnhancement(fodder);
        });
        // The steps run under the game thread's monitor, as the other screen tests here do when
        // they touch game state, and they must stay in this order.
        synchronized (MDActivity.engine.getGameThread()) {
            // The enchant list, one enchant chosen and sent to fusion, the other tapped and fused.
            screen.pushState(7);
            screen.select(EquipTest.itemOf(screen, kept));
            FusionManager.openFusionScene();
            EquipTest.touch(EquipTest.itemOf(screen, fodder));
            // Nothing runs frames after executeFusion, so its result is expected to be visible at
            // once, inside the same lock.
            FusionManager.executeFusion();
            assertFalse(GameState.getEvents().contains(fodder));
            // Both enchantments are the same kind and rarity, and a single fusion is expected to
            // leave the kept one at exactly level 2.
            assertEquals(2, kept.getLevel());
        }
    }
}
