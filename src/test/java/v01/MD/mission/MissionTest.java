/*
 * Checks that a daily mission counts only its own kind of reinforce and that its card pays once.
 * The test marks the tutorial finished and puts two basic missions from a new `MissionDeck` into
 * the billing client's slots 0 and 1. A tower reinforce must complete the tower mission and leave
 * the weapon mission at 0. Then a weapon reinforce, done through the equipment screen and its
 * confirm dialog, must complete the weapon mission, and performing the card's action twice must
 * add exactly 3 red gems.
 */
package v01.MD.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GlobalState;
import app.tower.Tower;
import app.tower.Weapon2;
import host.Start;
import shop.EquipmentScreen;
import shop.ReinforceHelper;
import v01.MD.MDActivity;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.game.GameState;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;

/** Daily missions: reinforces count for their own missions; a completed mission's card pays once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aReinforcedWeaponCompletesItsMissionWhoseRewardIsTakenOnce() throws Exception {
        game = Start.launch();
        game.run(1500);
        Object gameThread = MDActivity.engine.getGameThread();
        MissionDeck deck = new MissionDeck();
        // The test's assertions use basic mission 1 as the weapon mission and mission 3 as the
        // tower mission.
        Mission mission = deck.basicMissions.get(1);
        Mission towers = deck.basicMissions.get(3);
        synchronized (gameThread) {
            TitleScene.initDatas();
            // A player past the tutorial's last step, with the reinforce-a-weapon-once mission.
            GlobalState.saveData.goTo(TutorialStep.tutorial_end_last);
            // Without the last tutorial step reached and checked, the player would still count as
            // inside the tutorial.
            GlobalState.saveData.checkStep(TutorialStep.tutorial_end_last);
            GlobalState.billingClient.missions.set(0, mission);
            GlobalState.billingClient.missions.set(1, towers);
            // A tower reinforced counts for the tower mission only.
            GameState.setMoney(1000000);
            // A `Tower` made with a -1 argument is reinforced directly, with no screen involved.
            new Tower(0, 0, -1).reinforce();
            assertTrue(towers.completed);
            // The weapon mission's progress of 0 shows that the tower reinforce was not counted
            // for it.
            assertEquals(0, mission.progress);
        }
        SceneManager.setScene(new IntermissionScene());
        // This gives the intermission scene time to load before its equipment screen is fetched.
        game.run(2500);
        synchronized (gameThread) {
            EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
            screen.open();
            // Money is set again so that the weapon reinforce's cost can be paid.
            GameState.setMoney(1000000);
            Weapon2 weapon = GameState.allUnits.get(0).battleTarget;
            // Picks the slot that holds the first unit's `battleTarget`; `get()` throws if no slot
            // holds it.
            screen.select(screen.weaponSlots.stream().filter(i -> i.vehicle == weapon).findFirst().get());
            ReinforceHelper.reinforce(screen);
            // The reinforce happens only once the confirm dialog's OK action runs.
            screen.confirmDialog.okButton.clickAction.perform();
        }
        assertTrue(mission.completed);
        // Gems are read after completion, so the two card actions below are the only change: one
        // payout of 3, not 6.
        int gems = GameState.redGems.getValue();
        synchronized (gameThread) {
            MissionCard card = SceneManager.getResultView().touchHandler.cards.get(0);
            new MissionCardAction(card).perform();
            new MissionCardAction(card).perform();
        }
        assertEquals(gems + 3, GameState.redGems.getValue());
    }
}
