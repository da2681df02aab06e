package v01.MD.battle.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.map.MapBattle;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.FriendUnitFactory2;
import v01.MD.actor.UnitManager;
import v01.MD.draw.DrawManager;
import v01.MD.game.GameState;
import v01.MD.input.TouchPoint;
import v01.MD.q.attack.BossPattern;
import v01.MD.scene.BattleTest;
import v01.MD.scene.SceneManager;

/** The knight's active skill fires in battle from the skill button: its rush hits the enemy beside him and its cooldown starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillFireTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    /** A new game's battle on the first stage, its first wave running. */
    private Object startBattle() throws Exception {
        game = Start.launch();
        game.run(2000);
        Object gameThread = MDActivity.engine.getGameThread();
        synchronized (gameThread) {
            GameState.addNewGameUnits();
        }
        BattleTest.startFirstWave(game);
        return gameThread;
    }

    /** What BattleEmployManager.deploy does with the unit once its cell is accepted. */
    private static void deploy(Actor unit) {
        UnitManager.addPlayerUnit(unit);
        unit.unit.path.init(MapBattle.level.enemyGroups.size());
        SceneManager.getGameScene().unitGroup.units.add(unit.unit);
    }

    @Test
    public void theSkillButtonFiresTheSelectedKnightsRushAndStartsItsCooldown() throws Exception {
        Object gameThread = startBattle();
        Actor knight;
        Actor enemy;
        double hp;
        SkillCooldownButton button;
        synchronized (gameThread) {
            // The starting knight, who knows his rush, stands where the enemy walks and is tapped (selected).
            enemy = UnitManager.enemyUnits.get(0);
            knight = FriendUnitFactory2.createFriendUnit(GameState.activeUnits.get(0), enemy.position, DrawManager.mapLayer2);
            deploy(knight);
            SceneManager.getGameScene().battleField.selection.select(knight);
            button = SceneManager.getGameScene().battleScene.skillId.panel;
        }
        game.run(400);
        synchronized (gameThread) {
            // Selecting him opened his menu, which holds the skill button; pressing it is what a tap on it does.
            assertTrue(SceneManager.getGameScene().battleScene.skillId.getItems().contains(button));
            hp = enemy.world.getHp();
            // A cooldown-reduction mastery's 50% (what CooldownSkill adds) halves his 3600-tick wait.
            knight.unit.moveStat.setValue(0.5f);
            button.onPress(new TouchPoint());
            assertSame(BossPattern.getInstance(), knight.stateMachine.slotE);
            assertEquals(1800, knight.unit.cooldown.remaining());
        }
        game.run(500);
        synchronized (gameThread) {
            // The rush is still running and its sweeps have hit the enemy.
            assertSame(BossPattern.getInstance(), knight.stateMachine.slotE);
            assertTrue(enemy.world.getHp() < hp);
            int left = knight.unit.cooldown.remaining();
            assertTrue(left < 1800);
            // While it cools down, the button refuses.
            button.onPress(new TouchPoint());
            assertEquals(left, knight.unit.cooldown.remaining());
        }
    }
}
