package v01.MD.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import game.fighter.frames.Unit;
import host.Start;
import v01.MD.MDActivity;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.game.GameState;
import v01.MD.q.c.support.SupportStateA;

/**
 * "My father has returned, let's go see him!" (stage2_inter_add_builder1): the hub's mercenary
 * button brings the father, the engineer, into the knights, knowing his first skill (Tower
 * Scramble), which his skill button fires in the third battle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialFatherJoinTest {
    private Start.Game game;

    @After
    public void stop() throws Exception {
        if (game != null) {
            game.stop();
        }
    }

    @Test
    public void theMercenaryButtonBringsTheFatherWithHisSkill() throws Exception {
        game = TutorialStageThreeMapTest.enterMapAtStep(TutorialStep.stage2_inter_add_builder1);
        game.tap(870, 510);
        TutorialWeaponUpgradeTest.await(game, "the father joins", TutorialStep.stage2_inter_view_builder1);
        synchronized (MDActivity.engine.getGameThread()) {
            assertEquals(3, GameState.allUnits.size());
            Unit father = GameState.allUnits.get(2);
            assertEquals(2, father.classId.getValue());
            // The state his skill button puts him in (SkillCooldownButton reads it).
            assertSame(SupportStateA.getInstance(), father.animation);
        }
    }
}
