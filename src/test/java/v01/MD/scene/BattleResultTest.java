/*
 * Checks that a won stage pays its score in gold and that "get all" keeps the weapon it dropped.
 * The test enters the first stage, waits for the battle to wait for its first wave, then records a
 * dropped weapon and a score of 500 in the level result and sets the battle to won. Once the
 * result scene (`StageScene2`) shows, money must have grown by exactly 500. Performing the get-all
 * handler and its OK action must then put the weapon into `commonCards`.
 */
package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes.Rarity;
import app.tower.BattleEntityFactory;
import app.tower.Weapon2;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.game.GameState;

/** Battle results: a won stage pays its score in gold, and "get all" keeps the weapon it dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleResultTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void aWonStagePaysItsScoreAndGetAllKeepsItsDrop() throws Exception {
        game = Start.launch();
        game.run(2000);
        Object gameThread = MDActivity.engine.getGameThread();
        synchronized (gameThread) {
            TitleScene.initDatas();
        }
        SceneManager.setScene(new BattleScene(0, 0));
        // The loop waits for state 1, when the battle waits for its first wave, at most 40 runs of
        // 250.
        for (int i = 0; i < 40 && !(SceneManager.getCurrent() instanceof BattleScene
                && SceneManager.getGameScene().battleState == 1); i++) {
            game.run(250);
        }
        // The drop is a normal-rarity weapon; the same object is later looked for in
        // `commonCards`.
        Weapon2 drop = BattleEntityFactory.createWeaponEntity(0, 0, Rarity.NORMAL, 1);
        long money;
        synchronized (gameThread) {
            // What a kill records (a dropped weapon, its score), then the last wave cleared.
            BattleScene battle = SceneManager.getGameScene();
            battle.levelResult.enemyUnits.add(drop);
            battle.levelResult.score = 500;
            // Money is read in the same locked step that sets the win, so only the payout can
            // change it: score 500 means money + 500.
            money = GameState.getMoney();
            battle.battleState = BattleScene.STATE_WON;
        }
        // At most 20 runs of 500 for the result scene, then a further run so its payout has
        // happened.
        for (int i = 0; i < 20 && !(SceneManager.getCurrent() instanceof StageScene2); i++) {
            game.run(500);
        }
        game.run(1000);
        synchronized (gameThread) {
            assertEquals(money + 500, GameState.getMoney());
            StageScene2 result = SceneManager.getSplashScene();
            new GetAllHandler(result).perform();
            // Get-all asks for confirmation, so the drop is kept only after the OK action runs.
            result.getAllButton.okButton.clickAction.perform();
        }
        assertTrue(GameState.commonCards.contains(drop));
    }
}
