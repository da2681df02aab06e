package v01.MD.scene;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.text.draw.MapCamera;
import app.ui.menus.BattleConfigMenu;
import v01.MD.ad.tab.TabPanel;
import v01.MD.battle.button.BattleButton;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.OptionGroup;
import v01.MD.battle.button.UiWidget;

/**
 * The battle's zoom: the near zoom set in the battle menu's display tab, and the camera button,
 * which steps to the far zoom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleZoomTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    /** A private field of a menu, as the code leaves it. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    @Test
    public void theZoomSettingAndTheCameraButtonChangeTheBattlesZoom() throws Exception {
        driver = new BattleDriver();
        BattleScene battle = driver.start(new NewGameScene(0, 0));
        driver.game.run(1000);
        // The settings' default zooms: near 100% and far 75% of the battle's 1.5.
        driver.await("the battle shows its near zoom", () -> MapCamera.zoom == 1.5f);
        Object menu = v01.MD.input.BattleScene.skillGauge;
        driver.tap(driver.hudWidget(ChainButton.class));
        driver.await("the battle menu is open", () -> battle.battleState == 7);
        TabPanel tabs = field(menu, "optionList");
        driver.tap(tabs.getItems().getButton(1));
        BattleConfigMenu display = field(menu, "optionSelect");
        OptionGroup near = field(display, "speedOptions");
        driver.tap(near.getButton(0));
        driver.tap((UiWidget) field(menu, "touchPanel"));
        driver.await("the battle zooms to the near 150%", () -> MapCamera.zoom == 2.25f);
        driver.tap(driver.hudWidget(BattleButton.class));
        driver.await("the camera button steps to the far zoom", () -> MapCamera.zoom == 1.125f);
    }
}
