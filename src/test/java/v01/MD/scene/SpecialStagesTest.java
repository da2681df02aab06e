package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.map.MapBattle;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.battle.button.LevelNode;

/**
 * The world map's special nodes: the dungeon, bonus and weekly sheets slide in, and each one's
 * start button starts a battle in its mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialStagesTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    private void startFrom(String node, String show, int mode) throws Exception {
        SceneManager.setScene(new IntermissionScene());
        for (int i = 0; i < 20 && !(SceneManager.getCurrent() instanceof IntermissionScene); i++) {
            game.run(500);
        }
        game.run(2000);
        IntermissionScene2 map = SceneManager.getResultView();
        // What the node's press calls (LevelNode.onPress); the node is off the map's first view.
        Field field = IntermissionScene2.class.getDeclaredField(node);
        field.setAccessible(true);
        LevelNode level = (LevelNode) field.get(map);
        synchronized (MDActivity.engine.getGameThread()) {
            IntermissionScene2.class.getMethod(show, LevelNode.class).invoke(map, level);
        }
        game.run(1500);
        // The sheet's start button, bottom right of the sheet once it has slid in.
        game.tap(528, 436);
        for (int i = 0; i < 20 && !(SceneManager.getCurrent() instanceof BattleScene); i++) {
            game.run(500);
        }
        assertTrue(SceneManager.getCurrent() instanceof BattleScene);
        assertEquals(mode, MapBattle.mode);
    }

    @Test
    public void eachSpecialSheetStartsABattleInItsMode() throws Exception {
        game = Start.launch();
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
        }
        startFrom("dungeonLevel", "showLevelPaperMugen", 10);
        startFrom("omakeLevel", "showLevelPaperOmake", 9999);
        startFrom("survivalLevel", "showLevelPaperWeekly", 11);
    }
}
