/*
 * Builds the second boss in three compounding stages, starting from row 7 of EnemyTable, and
 * supplies its weapon factories. Width and speed are set outright at some points instead of being
 * scaled. The final stage adds a looping primary shot pattern and a secondary one with sideways
 * targets.
 */
package v01.MD.enemy;

import app.util.EncryptedInt;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.dungeon.Element;
import v01.MD.s.b.c.boss2.BossTwoNormalPattern;
import v01.MD.s.b.c.boss2.BossTwoSpecialPattern;
import v01.MD.s.b.stages.StaffFactory;

public final class BossTwoUnit extends EnemyUnitBase {
    /**
     * Row of EnemyTable.units loaded by setupBase; 7 picks this boss's row.
     */
    protected EncryptedInt variantIndex = new EncryptedInt(7);

    @Override
    public final UnitState setupBase(UnitState base) {
        base.applyFrom(1, EnemyTable.units[variantIndex.getValue()][2]);
        base.imageId = R.drawable.unit_enemy_boss2_d1;
        base.setHeight(base.getAvailableHeight() * 1.2f);
        base.setMaxHp(base.getMaxHp() * 3.5f);
        base.setMaxArmor(base.getMaxArmor() * 0.6f);
        base.setStamina(base.getStamina() * 0.6f);
        // Width is set to a fixed 20 here. The later stages then scale it by 1.5 each time through
        // getAvailableWidth.
        base.setWidth(20.0f);
        base.setDepthRange(base.getDepthRange() * 5.0f);
        base.setExperience(base.getExperience() * 8);
        base.setCooldown(base.getCooldown() * 8.0f);
        base.setGravity(base.getGravity() * 8.0f);
        base.setEffectTime(4.0f);
        return base;
    }

    @Override
    public final UnitState setupUpgraded(UnitState base) {
        // Factors stack on top of setupBase: maxHp becomes 3.5 × 3 = 10.5 times the loaded value.
        UnitState enemy = setupBase(base);

        enemy.setHeight(enemy.getAvailableHeight() * 1.2f);
        enemy.setMaxHp(enemy.getMaxHp() * 3.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.5f);
        enemy.setStamina(enemy.getStamina() * 1.5f);
        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 6.0f);
        enemy.setExperience(enemy.getExperience() * 5);
        enemy.setCooldown(enemy.getCooldown() * 5.0f);
        enemy.setGravity(enemy.getGravity() * 5.0f);

        enemy.setEffectTime(5.0f);
        // Speed is set, not multiplied, so the loaded speed is replaced. setupFinal replaces it
        // again with 0.25.
        enemy.setSpeed(0.6f);
        enemy.scale = 1.5f;
        EnemyTable.applyHitbox(enemy);
        return enemy;
    }

    @Override
    public final UnitState setupFinal(UnitState base) {
        // A third set of factors gives maxHp 3.5 × 3 × 2.5 = 26.25, experience 8 × 5 × 7 = 280 and
        // cooldown 8 × 5 × 10 = 400 times the loaded values.
        UnitState enemy = setupUpgraded(base);

        enemy.visible = true;
        enemy.setHeight(enemy.getAvailableHeight() * 1.5f);
        enemy.setMaxHp(enemy.getMaxHp() * 2.5f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 3.0f);
        enemy.setStamina(enemy.getStamina() * 3.0f);
        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 12.0f);
        enemy.setExperience(enemy.getExperience() * 7);
        enemy.setCooldown(enemy.getCooldown() * 10.0f);
        enemy.setGravity(enemy.getGravity() * 8.0f);

        enemy.setEffectTime(10.0f);
        enemy.setSpeed(0.25f);
        enemy.scale = 3.0f;
        // Runs after the final size and scale are set and before the shot patterns are attached.
        EnemyTable.applyHitbox(enemy);

        // Eight looping steps. Steps 2 and 6 then get group 8, and every step's level is tripled.
        enemy.primaryShots = new MovePattern();
        enemy.primaryShots.looping = true;
        enemy.primaryShots.addStep(new Wave(0, 28, 0.0f));
        enemy.primaryShots.addStep(new Wave(2, 16, 1.0f));
        enemy.primaryShots.addStep(new Wave(3, 5, 0.0f));
        enemy.primaryShots.addStep(new Wave(4, 5, 0.0f));
        enemy.primaryShots.addStep(new Wave(3, 28, 0.0f));
        enemy.primaryShots.addStep(new Wave(5, 16, 1.0f));
        enemy.primaryShots.addStep(new Wave(0, 5, 0.0f));
        enemy.primaryShots.addStep(new Wave(1, 5, 0.0f));

        enemy.primaryShots.getStep(2).group = 8;
        enemy.primaryShots.getStep(6).group = 8;
        for (int step = 0; step < enemy.primaryShots.getStepCount(); step++)
            enemy.primaryShots.getStep(step).level *= 3;

        // The secondary pattern is not marked looping. Its delays are all set to zero, but unlike
        // the primary steps their levels are left as constructed.
        enemy.secondaryShots = new MovePattern();
        enemy.secondaryShots.addStep(new Wave(6, 8));
        enemy.secondaryShots.addStep(new Wave(7, 12));
        enemy.secondaryShots.addStep(new Wave(8, 8));
        enemy.secondaryShots.addStep(new Wave(9, 8));
        enemy.secondaryShots.addStep(new Wave(8, 18));

        // Steps 2–4 aim sideways. Steps 0 and 1 keep the targetB set by their constructor.
        enemy.secondaryShots.getStep(2).targetB = new Vector2(-9.0f, 0.0f);
        enemy.secondaryShots.getStep(3).targetB = new Vector2(-10.0f, 0.0f);
        enemy.secondaryShots.getStep(4).targetB = new Vector2(-9.0f, 0.0f);

        enemy.secondaryShots.getStep(2).group = 18;
        for (int step = 0; step < enemy.secondaryShots.getStepCount(); step++)
            enemy.secondaryShots.getStep(step).delay = 0.0f;

        return enemy;
    }


    // Utility
    // ================================================================================================================================

    @Override
    protected final UnitState createWeaponA(UnitState base, int mode) {
        // The factory is created once per instance and reused on later calls.
        if (weaponA == null)
            weaponA = new BossTwoNormalPattern();

        return weaponA.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState base, int mode) {
        if (weaponB == null)
            weaponB = new BossTwoSpecialPattern();

        return weaponB.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState base, int mode) {
        if (weaponC == null)
            weaponC = new StaffFactory();

        return weaponC.createUnit(base, mode, Element.Nothing);
    }
}
