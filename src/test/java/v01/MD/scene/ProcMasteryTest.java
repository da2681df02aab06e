package v01.MD.scene;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes;
import app.tower.BattleEntityFactory;
import game.fighter.frames.Unit;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.boss.pattern.LegendaryBurst;
import v01.MD.game.GameState;
import v01.MD.q.skills.HardHittingSkill;

/** A fighter who has learned "Hard-hitting" at times strikes with its Blow burst instead of his plain attack. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcMasteryTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void aLearnedProcMasteryGoesOffAsHeAttacks() throws Exception {
        driver = new BattleDriver();
        driver.start(new NewGameScene(0, 0));
        Actor[] heroes = new Actor[2];
        synchronized (MDActivity.engine.getGameThread()) {
            // Preconditions that play takes long to reach: two hired class-3 fighters with their
            // weapons, first in the deck, who have learned their slot-3 mastery (what its up button
            // does), and the budget to deploy both (a later stage's). Two, so that a 33% roll on
            // each of their attacks while the first waves pass them cannot all miss.
            driver.battle.addResource(1);
            for (int i = 0; i < 2; i++) {
                Unit fighter = new Unit(GameState.allUnits.size(), 3, i, 1, 0.0);
                fighter.attachTo(BattleEntityFactory.createWeaponEntity(3, 0, GameTypes.Rarity.NORMAL, 1), true);
                assertTrue(fighter.buffSlots.get(3) instanceof HardHittingSkill);
                fighter.buffSlots.get(3).currentLevel.setValue(1);
                fighter.resetEffects();
                GameState.allUnits.add(fighter);
                GameState.activeUnits.set(i, fighter);
                heroes[i] = BattleDriver.employ(i, 4 + i, 1);
            }
        }
        assertTrue(driver.play(5000, () -> heroes[0].stateMachine.slotE == LegendaryBurst.getInstance()
                || heroes[1].stateMachine.slotE == LegendaryBurst.getInstance()));
    }
}
