/*
 * Launches the game with the test server holding a notice of two sections joined by "---", enters
 * the hub, waits until it has called the daily reward endpoint and lets the map settle. Under the
 * game thread's lock it runs the notice button's listener directly, then checks that the story
 * dialog is open and that its labels, in order, hold the two sections without the separator.
 */
package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.text.draw.BitmapLabel;
import app.text.draw.TextRenderer;
import host.Start;
import v01.MD.MDActivity;

/** The world map fetches the server's notices (EUC-JP, sections split by "---") and its button shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theNoticeButtonShowsEachSectionOfTheServersNotice() throws Exception {
        game = Start.launch();
        game.server.setNotice("メンテナンスは金曜日です。---新しいステージを追加しました。");
        ShopTest.enterHub(game);
        Object gameThread = MDActivity.engine.getGameThread();
        // Polls in 100 ms ticks, at most 100 of them, so a hub that never calls the server fails
        // at the dialog check instead of hanging.
        for (int i = 0; i < 100 && !game.server.requestLog().contains("daily_reward/daily_reward.php"); i++) {
            game.run(100);
        }
        game.run(1000);
        IntermissionScene2 map = SceneManager.getResultView();
        synchronized (gameThread) {
            new NoticeButtonListener(map).perform();
        }
        game.run(300);
        assertTrue(map.storyDialog.active);
        // The renderer sits in a private field, so it is read by reflection; its style.fontName is
        // what gets compared.
        Field renderer = BitmapLabel.class.getDeclaredField("bitmapCreator");
        renderer.setAccessible(true);
        List<String> shown = new ArrayList<String>();
        for (BitmapLabel label : map.storyDialog.labels) {
            shown.add(((TextRenderer) renderer.get(label)).style.fontName);
        }
        assertEquals(Arrays.asList("メンテナンスは金曜日です。", "新しいステージを追加しました。"), shown);
    }
}
