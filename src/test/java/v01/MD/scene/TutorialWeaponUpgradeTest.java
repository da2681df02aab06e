package v01.MD.scene;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import host.Start;
import shop.EquipmentScreen;
import v01.MD.MDActivity;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.game.GameState;
import v01.MD.window.BattleWindowsTest;

/**
 * The tutorial's weapon upgrade on the equipment screen: "select the equipped weapon"
 * (stage1_inter_reiforce_weapon3) waits for the weapon's tap, which pays the upgrade's 3000 gold,
 * and the next tap moves the step on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialWeaponUpgradeTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** The tutorial's current step, read on the game thread. */
    static TutorialStep step() {
        synchronized (MDActivity.engine.getGameThread()) {
            return GlobalState.saveData.current.getCategory();
        }
    }

    /** Runs the game until the tutorial reaches the step, for up to ten seconds. */
    static void await(Start.Game game, String what, TutorialStep expected) {
        for (int i = 0; i < 40 && step() != expected; i++) {
            game.run(250);
        }
        assertEquals(what, expected, step());
    }

    @Test
    public void theEquippedWeaponsTapGivesTheUpgradesGoldAndTheNextTapMovesOn() throws Exception {
        game = Start.launch();
        game.run(1500);
        synchronized (MDActivity.engine.getGameThread()) {
            TitleScene.initDatas();
            // A save at "select my brother" (stage1_inter_reiforce_weapon2), five minutes of play
            // past the first battle: the title's start resumes it in the hub.
            GlobalState.startStage = TutorialStep.stage1_inter_reiforce_weapon2;
        }
        game.tap(650, 420);
        GoldUpTest.awaitMap(game);
        // The side menu's mercenary button, at its foot, then the brother's deck slot.
        game.tap(870, 510);
        game.run(2000);
        EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
        BattleWindowsTest.tap(game, screen.slotManager.unitSlots.get(0));
        await(game, "the brother's tap moves on", TutorialStep.stage1_inter_reiforce_weapon3);
        long gold = GameState.getMoney();
        // His equipped weapon, shown on his panel.
        BattleWindowsTest.tap(game, screen.inventoryPanel.fusionPanel.abilityPanel);
        for (int i = 0; i < 40 && GameState.getMoney() == gold; i++) {
            game.run(250);
        }
        assertEquals(gold + 3000, GameState.getMoney());
        assertEquals(TutorialStep.stage1_inter_reiforce_weapon3, step());
        game.run(1000);
        game.tap(500, 300);
        await(game, "a tap after the weapon's moves on", TutorialStep.stage1_inter_reiforce_weapon4);
    }
}
