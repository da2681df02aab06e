package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.Start;
import v01.MD.MDActivity;
import v01.MD.battle.button.DraggableButton;
import v01.MD.game.GameState;
import v01.MD.reward.RewardScreen;

/** The reward inbox: the daily reward lands in the present box, and a tap on its row pays it into GameState once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardInboxTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aTappedRewardIsPaidOnceAndLeavesTheInbox() throws Exception {
        game = Start.launch();
        // The hub asks the server for the daily reward, which is put in the inbox when it answers.
        ShopTest.enterHub(game);
        Object gameThread = MDActivity.engine.getGameThread();
        for (int i = 0; i < 50 && GameState.recordCounter.rewards.isEmpty(); i++) {
            game.run(100);
        }
        synchronized (gameThread) {
            int rewards = GameState.recordCounter.rewards.size();
            IntermissionScene2 hub = SceneManager.getLoadingScene().getBattleState();
            new PresentBoxButtonListener(hub).perform();
            RewardScreen inbox = hub.tutorialMessage;
            assertTrue(inbox.sections.size() > 0);
            long before = GameState.redGems.getValue() + GameState.blueGems.getValue() + GameState.getMoney();
            int amount = GameState.recordCounter.rewards.get(0).amount.getValue();
            // A short tap on the first row: pressed and released in the same tick, then again.
            DraggableButton row = inbox.sections.get(0).buttonList.get(0);
            for (int tap = 0; tap < 2; tap++) {
                row.clickAction.perform();
                row.rightLink.perform();
            }
            assertEquals(before + amount, GameState.redGems.getValue() + GameState.blueGems.getValue() + GameState.getMoney());
            assertEquals(rewards - 1, GameState.recordCounter.rewards.size());
        }
    }
}
