package v01.MD.effect.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.map.MapBattle;
import battle.skill.MultiShotSkillState;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.FriendUnitFactory2;
import v01.MD.actor.UnitManager;
import v01.MD.draw.DrawManager;
import v01.MD.game.GameState;
import v01.MD.input.TouchPoint;
import v01.MD.scene.BattleTest;
import v01.MD.scene.SceneManager;

/** An aiming skill fired from the skill button waits for the player to touch the field, then goes off there, and ends after its volley. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillAimTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theArchersRapidArrowGoesOffWhereTheFieldIsTappedNext() throws Exception {
        game = Start.launch();
        game.run(2000);
        Object gameThread = MDActivity.engine.getGameThread();
        synchronized (gameThread) {
            GameState.addNewGameUnits();
        }
        BattleTest.startFirstWave(game);
        Actor archer;
        synchronized (gameThread) {
            // The starting archer knows her rapid arrow. She is put where the enemy walks, as
            // BattleEmployManager.deploy puts a unit once its cell is accepted, and selected.
            archer = FriendUnitFactory2.createFriendUnit(GameState.activeUnits.get(1), UnitManager.enemyUnits.get(0).position, DrawManager.mapLayer2);
            UnitManager.addPlayerUnit(archer);
            archer.unit.path.init(MapBattle.level.enemyGroups.size());
            SceneManager.getGameScene().unitGroup.units.add(archer.unit);
            SceneManager.getGameScene().battleField.selection.select(archer);
        }
        game.run(400);
        int items;
        synchronized (gameThread) {
            SceneManager.getGameScene().battleScene.skillId.panel.onPress(new TouchPoint());
            assertSame(MultiShotSkillState.getInstance(), archer.stateMachine.slotE);
            assertEquals(0, archer.layer);
            items = UnitManager.itemSprites.size();
        }
        game.run(300);
        game.tap(400, 300);
        game.run(500);
        synchronized (gameThread) {
            // Launched toward the tap: the volley's arrows are in the air.
            assertTrue(archer.layer >= 1);
            assertTrue(UnitManager.itemSprites.size() > items);
        }
        // Her last arrow shot, she stands on her idle pattern again and the skill ends.
        for (int i = 0; i < 60 && archer.stateMachine.slotE != null; i++) {
            game.run(250);
        }
        assertNull(archer.stateMachine.slotE);
    }
}
