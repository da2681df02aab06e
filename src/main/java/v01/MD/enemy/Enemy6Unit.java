/*
 * Builds a unit from row 4 of EnemyTable in three compounding stages, each reusing the UnitState
 * returned by the previous one, and supplies its weapon factories. The final stage adds a looping
 * four-step primary pattern, a nine-step secondary pattern whose waves run out and back in
 * mirrored order, and five PlayerStats effects. Stats not touched by a stage carry over unchanged
 * from the stage before.
 */
package v01.MD.enemy;

import app.util.EncryptedInt;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.ad.drop.PlayerStats;
import v01.MD.dungeon.Element;
import v01.MD.s.b.enemy6.Enemy6Attacks;
import v01.MD.s.b.enemy6.Enemy6Special;
import v01.MD.s.b.stages.HammerFactory;

public final class Enemy6Unit extends EnemyUnitBase {
    /**
     * Row of EnemyTable.units loaded by setupBase; 4 picks this unit's row.
     */
    protected EncryptedInt variantIndex = new EncryptedInt(4);

    @Override
    public final UnitState setupBase(UnitState base) {
        base.applyFrom(1, EnemyTable.units[variantIndex.getValue()][2]);
        base.imageId = R.drawable.unit_enemy6_d1;
        base.setHeight(base.getAvailableHeight() * 1.2f);
        base.setMaxHp(base.getMaxHp() * 4.5f);
        base.setMaxArmor(base.getMaxArmor() * 1.2f);
        base.setStamina(base.getStamina() * 1.2f);
        // setupBase never sets width, so it stays as applyFrom loaded it until setupUpgraded
        // scales it.
        base.setDepthRange(base.getDepthRange() * 4.2f);
        base.setExperience(base.getExperience() * 5);
        base.setCooldown(base.getCooldown() * 5.0f);
        base.setGravity(base.getGravity() * 5.0f);
        base.setEffectTime(2.0f);
        return base;
    }

    @Override
    public final UnitState setupUpgraded(UnitState base) {
        // Factors stack on setupBase: maxHp is 4.5 × 3 = 13.5 times the loaded value.
        UnitState enemy = setupBase(base);

        enemy.setHeight(enemy.getAvailableHeight() * 2.0f);
        enemy.setMaxHp(enemy.getMaxHp() * 3.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.2f);
        enemy.setStamina(enemy.getStamina() * 1.2f);

        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 4.0f);
        enemy.setExperience(enemy.getExperience() * 5);
        enemy.setCooldown(enemy.getCooldown() * 5.0f);
        enemy.setGravity(enemy.getGravity() * 5.0f);

        enemy.setEffectTime(2.0f);
        enemy.scale = 1.5f;
        EnemyTable.applyHitbox(enemy);
        return enemy;
    }

    @Override
    public final UnitState setupFinal(UnitState base) {
        // The final stage gives maxHp 4.5 × 3 × 7 = 94.5 and maxArmor 1.2 × 1.2 × 1.5 = 2.16 times
        // the loaded values.
        UnitState enemy = setupUpgraded(base);

        enemy.visible = true;
        enemy.setHeight(enemy.getAvailableHeight() * 40.0f);
        enemy.setMaxHp(enemy.getMaxHp() * 7.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.5f);
        enemy.setStamina(enemy.getStamina() * 1.2f);
        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 4.0f);
        enemy.setExperience(enemy.getExperience() * 5);
        enemy.setCooldown(enemy.getCooldown() * 5.0f);
        enemy.setGravity(enemy.getGravity() * 5.0f);

        enemy.setEffectTime(5.0f);
        // Speed is scaled only in this stage; the earlier stages leave the loaded speed alone.
        enemy.setSpeed(enemy.getSpeed() * 1.2f);
        enemy.scale = 3.0f;

        // Four looping steps that keep the levels and groups their constructors give them.
        enemy.primaryShots = new MovePattern();
        enemy.primaryShots.looping = true;
        enemy.primaryShots.addStep(new Wave(1, 7));
        enemy.primaryShots.addStep(new Wave(2, 7));
        enemy.primaryShots.addStep(new Wave(3, 7));
        enemy.primaryShots.addStep(new Wave(4, 7));
        for (int step = 0; step < enemy.primaryShots.getStepCount(); step++) {}

        // The wave ids run 0, 5, 6, 7, 7, 7, 6, 5, 0, so the sequence retraces itself. The pattern
        // is not marked looping.
        enemy.secondaryShots = new MovePattern();
        enemy.secondaryShots.addStep(new Wave(0, 10));
        enemy.secondaryShots.addStep(new Wave(5, 10));
        enemy.secondaryShots.addStep(new Wave(6, 8));
        enemy.secondaryShots.addStep(new Wave(7, 4));
        enemy.secondaryShots.addStep(new Wave(7, 4));
        enemy.secondaryShots.addStep(new Wave(7, 4));
        enemy.secondaryShots.addStep(new Wave(6, 8));
        enemy.secondaryShots.addStep(new Wave(5, 10));
        enemy.secondaryShots.addStep(new Wave(0, 10));

        // Steps 2–6 reach out to x −15 and back along the mirrored order. Step 7 aims down, and
        // steps 0, 1 and 8 keep their constructed targetB.
        enemy.secondaryShots.getStep(2).targetB = new Vector2(-8.0f, 0.0f);
        enemy.secondaryShots.getStep(3).targetB = new Vector2(-13.0f, 2.0f);
        enemy.secondaryShots.getStep(4).targetB = new Vector2(-15.0f, 2.0f);
        enemy.secondaryShots.getStep(5).targetB = new Vector2(-13.0f, 2.0f);
        enemy.secondaryShots.getStep(6).targetB = new Vector2(-8.0f, 0.0f);
        enemy.secondaryShots.getStep(7).targetB = new Vector2(0.0f, -2.0f);

        // Only the middle step, index 3, gets group 18. All nine delays are then set to zero.
        enemy.secondaryShots.getStep(3).group = 18;
        for (int step = 0; step < enemy.secondaryShots.getStepCount(); step++)
            enemy.secondaryShots.getStep(step).delay = 0.0f;

        // Five effects are appended in order. The first uses the three-argument constructor with
        // normalize(1.0f); the other four are identical.
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(1.0f), 1.0f,
                0.05f));
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
        return enemy;
    }

    // Utility
    // ================================================================================================================================

    @Override
    protected final UnitState createWeaponA(UnitState base, int mode) {
        // The factory is created on the first request and reused through weaponA afterwards.
        if (weaponA == null)
            weaponA = new Enemy6Attacks();

        return weaponA.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState base, int mode) {
        if (weaponB == null)
            weaponB = new Enemy6Special();

        return weaponB.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState base, int mode) {
        // Weapon C comes from HammerFactory and, like A and B, uses Element.Nothing.
        if (weaponC == null)
            weaponC = new HammerFactory();

        return weaponC.createUnit(base, mode, Element.Nothing);
    }
}
