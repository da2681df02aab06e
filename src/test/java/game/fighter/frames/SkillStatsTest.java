/*
 * Each test starts a fresh game with its new-game units, takes unit 0 as the knight and records
 * his attack before making its one change. It then compares getAttack or getCriticalRate with that
 * recorded value.
 */
package game.fighter.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.GameTypes.Rarity;
import host.Start;
import soul.skill.AttackSkill;
import ui.fusion.SkillTable;
import v01.MD.game.GameState;

/** A mastery level, an enchantment on the weapon and a soul stone on it each raise the knight's attack. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillStatsTest {
    private Start.Game game;
    private Unit knight;
    private float attack;

    @Before
    public void newGameKnight() throws Exception {
        game = Start.launch();
        game.run(1500);
        GameState.addNewGameUnits();
        knight = GameState.allUnits.get(0);
        // The baseline is taken before any test changes the knight, so each ratio measures only
        // that test's own change.
        attack = knight.getAttack();
    }

    @After
    public void stop() throws Exception {
        game.stop();
    }

    @Test
    public void aMasteryLevelRaisesTheStatItNames() {
        // Knight slot 4 is "Sword word": +15% attack per level. What the upgrade window's levelUp does:
        knight.buffSlots.get(4).currentLevel.addValue(1);
        // Only the mastery test calls resetEffects before reading the attack; the setSkill and
        // setStone tests expect their setters to take effect without it.
        knight.resetEffects();
        // The check is at least, not equal: with a baseline of 100, any attack of 115 or more
        // passes.
        assertTrue(knight.getAttack() >= attack * 1.15f);
    }

    @Test
    public void anEnchantmentOnTheWeaponRaisesItsCarriersAttack() {
        knight.battleTarget.setSkill(SkillTable.createSkill(0, Rarity.LEGENDARY));
        // The 1.01 factor only demands a rise of more than 1%, not a set amount.
        assertTrue(knight.getAttack() > attack * 1.01f);
    }

    @Test
    public void theCriticalRateEnchantmentRaisesTheRateTheCriticalRollUses() {
        float rate = knight.getCriticalRate();
        knight.battleTarget.setSkill(SkillTable.createSkill(25, Rarity.GOD));
        assertTrue(knight.getCriticalRate() > rate);
    }

    @Test
    public void aSoulStoneOnTheWeaponRaisesItsCarriersAttack() {
        knight.battleTarget.skillStats.setStone(new AttackSkill(Rarity.LEGENDARY));
        // The stone must give exactly +10%: a baseline of 200 expects 220, within 0.2, which is
        // 0.1% of the baseline.
        assertEquals(attack * 1.1f, knight.getAttack(), attack * 0.001f);
    }
}
