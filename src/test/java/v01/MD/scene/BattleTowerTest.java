/*
 * Checks that a tower built by an engineer attacks, and attacks no more often than its attack
 * speed allows. Before the battle starts, an engineer unit and a tower are added to the deck.
 * Then, under the game thread's lock, the test makes the same calls as selecting the engineer,
 * pressing the tower button and dropping on a cell. It plays until the summoned tower stands, then
 * counts how many times its attack slot turns on over 600 ticks.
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

import app.tower.Tower;
import game.fighter.frames.Unit;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.battle.BattleEmployManager;
import v01.MD.game.GameState;
import v01.MD.m.skill.SkillEffects;
import v01.MD.state.unit.StandState;

/** An engineer builds a tower next to the enemies' road; the tower attacks at its attack speed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTowerTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void aTowerBuiltByAnEngineerAttacksAtItsAttackSpeed() throws Exception {
        driver = new BattleDriver();
        NewGameScene scene = new NewGameScene(0, 0);
        // The new unit's id is the list's current size, so it matches the index it is stored at.
        GameState.allUnits.add(new Unit(GameState.allUnits.size(), 2, -1, 1, 0.0));
        GameState.addActiveUnit(2);
        Tower tower = new Tower(0, 0, -1);
        SkillEffects.initFromIndex(tower, 1, 1, 0, 0);
        GameState.addDeckTower(tower);
        BattleScene battle = driver.start(scene);
        // The next steps change battle state that the game thread also reads, so they hold its
        // monitor.
        synchronized (MDActivity.engine.getGameThread()) {
            battle.addResource(3);
            Actor engineer = BattleDriver.employ(2, 4, 1);
            // What the tower button does for the selected engineer, then its drop on a cell.
            battle.battleField.selection.select(engineer);
            BattleDriver.touchCell(3, 1);
            BattleEmployManager.beginDeploy(battle.getSelectedUnit(), tower);
            BattleEmployManager.updateCursor();
            BattleEmployManager.placeTower();
            assertEquals(tower, engineer.unit.summon);
        }
        assertTrue(driver.play(600, () -> !UnitManager.summonedUnits.isEmpty()
                && UnitManager.summonedUnits.get(0).stateMachine.getState() == StandState.getInstance()));
        Actor built = UnitManager.summonedUnits.get(0);
        // Ticks between attacks come from getDefense; a value of 2.0 gives 1000/2.0 = 500 ticks.
        int interval = (int) (1000.0f / built.unit.getDefense());
        int[] attacks = new int[2];
        // attacks[1] keeps the previous tick's state, so attacks[0] grows only when slotE goes
        // from null to set. Returning false plays all 600 ticks.
        driver.play(600, () -> {
            boolean attacking = built.stateMachine.slotE != null;
            if (attacking && attacks[1] == 0) {
                attacks[0]++;
            }
            attacks[1] = attacking ? 1 : 0;
            return false;
        });
        assertTrue(attacks[0] >= 2);
        // One attack may land at the start and one more per interval: with 250 ticks, 600/250 + 1
        // = 3 at most.
        assertTrue(attacks[0] + " attacks, one per " + interval + " ticks at most", attacks[0] <= 600 / interval + 1);
    }
}
