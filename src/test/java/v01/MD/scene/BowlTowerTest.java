package v01.MD.scene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.battle.behavior.BounceState;
import v01.MD.MDActivity;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.battle.button.BigBattleButton;

/**
 * The third stage's bowl tower (tower type 1) throws its shells: each hops off it and slides over
 * the enemies' road, carrying the tower as its owner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BowlTowerTest {
    private BattleDriver driver;

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void theBowlTowersShellFliesItsHop() throws Exception {
        driver = new BattleDriver();
        driver.start(new BattleScene(2, 0));
        driver.tap(driver.hudWidget(BigBattleButton.class));
        driver.await("the wave's first enemy spawns", () -> !UnitManager.enemyUnits.isEmpty());
        Actor bowl;
        synchronized (MDActivity.engine.getGameThread()) {
            bowl = UnitManager.npcTowers.stream().filter(tower -> tower.unit.entity.type.getValue() == 1)
                    .findFirst().get();
            // The bowl looks for no targets (IdleBehavior): it throws at what its unit's list holds.
            // Its unit comes from the unit pool, which resets nothing it recycles (UnitPool): a unit
            // that fought in an earlier battle (minutes of play) brings its list along.
            bowl.unit.enemies.add(UnitManager.enemyUnits.get(0));
        }
        driver.await("a shell has flown its hop", () -> UnitManager.itemSprites.stream().anyMatch(shell ->
                shell.info != null && shell.info.owner == bowl
                        && shell.stateMachine.getState() == BounceState.getInstance()
                        && shell.frameCount > shell.info.duration));
    }
}
