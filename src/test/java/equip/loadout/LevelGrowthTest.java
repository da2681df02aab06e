package equip.loadout;

import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.balance.KindDispatcher;
import app.core.GameTypes;
import app.tower.Weapon2;
import host.Start;
import v01.MD.MDActivity;

/** A box's new weapon grows, and a saved one regrows, to its level: the legendary kind whose setup reads its crit damage gets its element first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelGrowthTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aNewLegendaryWeaponGrowsWithoutAnElementOfItsOwn() throws Exception {
        game = Start.launch();
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            // As GachaBox.roll makes a box's weapon: a new one, its kind and rarity rolled.
            Weapon2 weapon = new Weapon2();
            weapon.category.setValue(2);
            weapon.subCategory.setValue(4);
            weapon.rarity = GameTypes.Rarity.LEGENDARY;
            LevelGrowth.applyGrowth(weapon, 1);
            assertNotNull(weapon.spriteSheet);
            // As LevelCodec.readCards loads a saved one: a new weapon, its kind, rarity and level
            // read, its kind's passives applied, then regrown to its level.
            Weapon2 loaded = new Weapon2();
            loaded.category.setValue(2);
            loaded.subCategory.setValue(4);
            loaded.rarity = GameTypes.Rarity.LEGENDARY;
            loaded.level.setValue(1);
            KindDispatcher.dispatchByKind(loaded);
            LevelGrowth.reapplyGrowth(loaded, loaded.level.getValue());
            assertNotNull(loaded.spriteSheet);
        }
    }
}
