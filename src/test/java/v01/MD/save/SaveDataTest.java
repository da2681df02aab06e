/*
 * Checks that saving and loading keep the player's progress and that a damaged save is refused.
 * The first test sets money, gems, a unit level, a legendary card's level and stage clears, flags
 * `needSave` and lets the game thread run until it saves and clears the flag. It then overwrites
 * those values and checks that `SaveData.load` restores each one. The second test flips one bit of
 * the serialized bytes and expects `restore` to return false with money untouched.
 */
package v01.MD.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.stagelabel.StageMap;
import host.Start;
import v01.MD.game.GameState;

/** Saving: the game thread saves when asked; loading puts money, gems, units, equipment and stage progress back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveDataTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void progressSavedByTheGameThreadComesBackOnLoad() throws Exception {
        game = Start.launch();
        game.run(2000);
        GameState.addNewGameUnits();
        GameState.addBonusUnit();
        // The card total is recorded so that the restored collection can be compared with it after
        // load.
        int cards = GameState.totalCardCount();
        GameState.legendaryCards.get(0).level.setValue(5);
        GameState.setMoney(12345);
        GameState.redGems.setValue(77);
        GameState.allUnits.get(0).level.setValue(9);
        StageMap.nodes.get(0).normalClears.setValue(3);
        // The game thread sees this flag on its next run, saves, and clears it.
        app.core.GameState.needSave = true;
        game.run(500);
        assertFalse(app.core.GameState.needSave);

        GameState.setMoney(0);
        GameState.redGems.setValue(0);
        GameState.allUnits.get(0).level.setValue(1);
        StageMap.nodes.get(0).normalClears.setValue(0);
        // Clearing the cards means that only loading can bring back both the card count and the
        // level 5.
        GameState.legendaryCards.clear();
        SaveData.load();

        assertEquals(12345, GameState.getMoney());
        assertEquals(77, GameState.redGems.getValue());
        assertEquals(9, GameState.allUnits.get(0).level.getValue());
        assertEquals(3, StageMap.nodes.get(0).normalClears.getValue());
        assertEquals(cards, GameState.totalCardCount());
        assertEquals(5, GameState.legendaryCards.get(0).level.getValue());
    }

    @Test
    public void aDamagedSaveIsRefusedAndChangesNothing() throws Exception {
        game = Start.launch();
        game.run(1500);
        GameState.setMoney(500);
        byte[] bytes = SaveData.toBytes();
        // Flipping the low bit of byte 20 damages the save; `toBytes` must return at least 21
        // bytes for this to work.
        bytes[20] ^= 1;
        GameState.setMoney(42);
        assertFalse(SaveData.restore(bytes));
        // Money still at 42, not 500, shows that the refused restore changed nothing.
        assertEquals(42, GameState.getMoney());
    }
}
