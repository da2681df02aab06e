package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.util.Vector2;
import battle.skill.MultiShotSkillState;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.battle.button.BigBattleButton;

/**
 * The archer's rapid arrow by taps: she is tapped, her skill button aims it and starts its
 * cooldown, and the next tap on the field looses the volley there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillTapTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void theArchersSkillButtonAimsHerVolleyAtTheNextTapAndCoolsDown() throws Exception {
        driver = new BattleDriver();
        BattleScene battle = driver.start(new NewGameScene(0, 0));
        driver.game.run(1000);
        driver.dragOntoCell(battle.battleScene.getTopSlots().get(1), 4, 3);
        driver.await("the archer is deployed", () -> UnitManager.playerUnits.size() == 1);
        Actor archer = UnitManager.playerUnits.get(0);
        driver.tap(driver.hudWidget(BigBattleButton.class));
        driver.await("the wave runs", () -> battle.isWaveRunning());
        driver.tapField(archer.position);
        driver.await("the tapped archer is selected", () -> battle.getSelectedUnit() == archer);
        int items;
        synchronized (MDActivity.engine.getGameThread()) {
            assertTrue(archer.unit.cooldown.remaining() <= 0);
            items = UnitManager.itemSprites.size();
        }
        driver.tap(battle.battleScene.skillId.panel);
        int cooldown;
        synchronized (MDActivity.engine.getGameThread()) {
            // She aims: her skill runs, nothing is shot yet, and the cooldown has started.
            assertSame(MultiShotSkillState.getInstance(), archer.stateMachine.slotE);
            assertEquals(0, archer.layer);
            assertEquals(items, UnitManager.itemSprites.size());
            cooldown = archer.unit.cooldown.remaining();
            assertTrue(cooldown > 0);
        }
        // The far end of the field, clear of her menu and the HUD.
        driver.tapField(new Vector2(10 * 48 + 24, 5 * 48 + 24));
        driver.await("the volley is loosed where the field was tapped",
                () -> archer.layer >= 1 && UnitManager.itemSprites.size() > items);
        driver.await("the skill cools down", () -> archer.unit.cooldown.remaining() < cooldown);
    }
}
