package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.stagelabel.StageMap;
import app.text.draw.MapRenderer;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.battle.button.LevelNode;
import v01.MD.battle.button.LevelPaperButton;
import v01.MD.draw.TextureManager;
import v01.MD.save.SaveData;
import v01.MD.window.BattleWindowsTest;
import v01.MD.window.LevelPaper;

/** A player started with a save: the world map shows the dungeon node, and a stage sheet's hard mode is open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturningPlayerTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theMapShowsTheDungeonAndTheStageSheetOpensHardMode() throws Exception {
        game = Start.launch();
        game.run(2000);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            // A save past the tutorial with the first stage cleared (minutes of play).
            GoldUpTest.pastTutorial();
            StageMap.nodes.get(0).normalClears.setValue(1);
            SaveData.toBytes();
            // The game started again on it: the storage permission answer sets the data up and loads the save.
            TitleScene.initDatas();
            SaveData.load();
        }
        // The title's start opens the hub on its world map.
        game.tap(650, 420);
        GoldUpTest.awaitMap(game);
        IntermissionScene2 map = SceneManager.getResultView();
        assertTrue(BattleWindowsTest.<LevelNode>field(map, "dungeonLevel").visible);
        // The first stage's sheet: its hard-mode button is open.
        game.tap(390, 270);
        game.run(1500);
        LevelPaper sheet = BattleWindowsTest.<List<LevelPaper>>field(map, "paperEntries").get(0);
        // The sheet renders its map once for the stage and again for the mode; only the last
        // map texture stays registered.
        int maps = 0;
        for (int id = 0; id <= sheet.getTextureId(); id++) {
            if (TextureManager.getBitmapCreator(id) instanceof MapRenderer) {
                maps++;
            }
        }
        assertEquals(1, maps);
        for (LevelPaperButton button : BattleWindowsTest.<List<LevelPaperButton>>field(sheet, "paperButtons")) {
            if (button.getMode() == 1) {
                assertFalse(button.isLocked());
                return;
            }
        }
        throw new AssertionError("no hard-mode button");
    }
}
