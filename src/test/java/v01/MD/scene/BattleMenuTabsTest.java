package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.menus.BattleConfigMenu;
import app.ui.menus.ConfigMenu;
import app.ui.menus.NetworkMenu;
import v01.MD.MDActivity;
import v01.MD.ad.tab.TabPanel;
import v01.MD.battle.button.OptionGroup;
import v01.MD.battle.button.UiWidget;
import v01.MD.game.sound.SoundManager;
import v01.MD.window.BattleWindowsTest;

/**
 * The battle menu's tabs: each option button of the display tab selects only itself, and after its
 * zoom button the sound tab, its music meter and retry take their taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleMenuTabsTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void displayOptionsSelectThemselvesAndTheSoundTabStaysReachable() throws Exception {
        driver = new BattleDriver();
        synchronized (MDActivity.engine.getGameThread()) {
            // As the storage permission answer does for a returning player (see ShopTest).
            TitleScene.initDatas();
        }
        BattleScene battle = driver.start(new BattleScene(0, 0));
        UiWidget config = BattleWindowsTest.hudButton("SkillTapListener");
        // Tapped until the menu opens: the field takes taps once the battle has faded in.
        for (int i = 0; i < 20 && battle.battleState != 7; i++) {
            BattleWindowsTest.tap(driver.game, config);
        }
        driver.await("the battle menu is open", () -> battle.battleState == 7);
        ConfigMenu menu = v01.MD.input.BattleScene.skillGauge;
        TabPanel tabs = BattleWindowsTest.field(menu, "optionList");
        BattleConfigMenu display = BattleWindowsTest.field(menu, "optionSelect");
        NetworkMenu sound = BattleWindowsTest.field(menu, "modeSelect");
        driver.tap(tabs.getItems().getButton(1));
        for (String row : new String[] {"speedOptions", "attackOptions", "defenseOptions", "magicOptions", "healOptions", "itemOptions"}) {
            OptionGroup group = BattleWindowsTest.field(display, row);
            for (int i = group.size() - 1; i >= 0; i--) {
                BattleWindowsTest.tap(driver.game, group.getButton(i));
                assertEquals(row + " " + i, i, group.getSelected());
            }
        }
        BattleWindowsTest.tap(driver.game, ((OptionGroup) BattleWindowsTest.field(display, "speedOptions")).getButton(0));
        driver.tap(tabs.getItems().getButton(0));
        assertTrue(sound.enabled);
        float volume = SoundManager.musicVolume;
        driver.tap(BattleWindowsTest.field(sound, "toggleA"));
        BattleWindowsTest.tap(driver.game, BattleWindowsTest.field(sound, "optionButtonB"));
        assertTrue(menu.getTitleButton().active);
        // The menu takes the meter's level as the music volume at its next touch.
        assertNotEquals(volume, SoundManager.musicVolume, 0.01f);
    }
}
