package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.map.MapBattle;
import host.Start;
import v01.MD.battle.button.LevelNode;

/** The world map: a tapped stage node opens its stage sheet, whose start starts its battle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldMapTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aStageSheetStartsTheBattleOfItsStage() throws Exception {
        game = Start.launch();
        game.run(1500);
        SceneManager.setScene(new IntermissionScene());
        game.run(3000);
        // The map opens centred on the last played node, here the first stage.
        game.tap(390, 270);
        game.run(1500);
        LevelNode node = SceneManager.getResultView().getActiveLevel();
        assertNotNull(node);
        // The stage sheet's start button, bottom right of the sheet once it has slid in.
        game.tap(528, 436);
        for (int i = 0; i < 20 && !(SceneManager.getCurrent() instanceof BattleScene); i++) {
            game.run(500);
        }
        assertTrue(SceneManager.getCurrent() instanceof BattleScene);
        assertEquals(node.getLevelIndex(), MapBattle.mapNo);
    }
}
