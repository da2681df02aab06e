/*
 * Builds a unit from row 5 of EnemyTable in three compounding stages and supplies its weapon
 * factories. The final stage attaches looping primary and one-pass secondary shot patterns. It
 * also adds a Collider whose margins depend on the final scale and the same five PlayerStats
 * effects that Enemy6Unit uses.
 */
package v01.MD.enemy;

import app.util.EncryptedInt;
import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.ad.drop.PlayerStats;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.s.b.enemy7.Enemy7Attacks;
import v01.MD.s.b.enemy7.Enemy7Special;
import v01.MD.s.b.stages.SwordFactory;

public final class Enemy7Unit extends EnemyUnitBase {
    /**
     * Row of EnemyTable.units loaded by setupBase; 5 picks this unit's row.
     */
    protected EncryptedInt variantIndex = new EncryptedInt(5);

    @Override
    public final UnitState setupBase(UnitState base) {
        base.applyFrom(1, EnemyTable.units[variantIndex.getValue()][2]);
        base.imageId = R.drawable.unit_enemy7_d1;
        base.setHeight(base.getAvailableHeight() * 1.2f);
        base.setMaxHp(base.getMaxHp() * 5.0f);
        base.setMaxArmor(base.getMaxArmor() * 0.6f);
        base.setStamina(base.getStamina() * 0.6f);
        // Width starts at a fixed 100. Later stages multiply getAvailableWidth by 1.5 each time.
        base.setWidth(100.0f);
        base.setDepthRange(base.getDepthRange() * 6.0f);
        base.setExperience(base.getExperience() * 5);
        base.setCooldown(base.getCooldown() * 5.0f);
        base.setGravity(base.getGravity() * 5.0f);
        base.setEffectTime(2.0f);
        return base;
    }

    @Override
    public final UnitState setupUpgraded(UnitState base) {
        // Stamina is not rescaled at this stage, so it stays at 0.6 times the loaded value until
        // setupFinal multiplies it by 1.5.
        UnitState enemy = setupBase(base);

        enemy.setHeight(enemy.getAvailableHeight() * 1.2f);
        enemy.setMaxHp(enemy.getMaxHp() * 5.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.5f);

        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 6.0f);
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
        // The final stage brings maxHp to 5 × 5 × 12 = 300 times the loaded value, and depthRange
        // to 6 × 6 × 8 = 288 times.
        UnitState enemy = setupUpgraded(base);

        enemy.visible = true;
        enemy.setHeight(enemy.getAvailableHeight() * 25.0f);
        enemy.setMaxHp(enemy.getMaxHp() * 12.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.5f);
        enemy.setStamina(enemy.getStamina() * 1.5f);
        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 8.0f);
        enemy.setExperience(enemy.getExperience() * 5);
        enemy.setCooldown(enemy.getCooldown() * 5.0f);
        enemy.setGravity(enemy.getGravity() * 5.0f);

        enemy.setEffectTime(5.0f);
        enemy.setSpeed(enemy.getSpeed() * 0.8f);
        enemy.scale = 3.0f;

        // Four looping steps alternate wave ids 0, 1, 2, 1. Only the two id-1 steps pass 0.9 as
        // the third argument. Every level is tripled afterwards.
        enemy.primaryShots = new MovePattern();
        enemy.primaryShots.looping = true;
        enemy.primaryShots.addStep(new Wave(0, 8));
        enemy.primaryShots.addStep(new Wave(1, 8, 0.9f));
        enemy.primaryShots.addStep(new Wave(2, 8));
        enemy.primaryShots.addStep(new Wave(1, 8, 0.9f));
        for (int step = 0; step < enemy.primaryShots.getStepCount(); step++)
            enemy.primaryShots.getStep(step).level *= 3;

        // Three secondary steps, with group 18 on step 1 only. The loop below zeroes every delay
        // and triples every level.
        enemy.secondaryShots = new MovePattern();
        enemy.secondaryShots.addStep(new Wave(3, 6));
        enemy.secondaryShots.addStep(new Wave(4, 6));
        enemy.secondaryShots.addStep(new Wave(5, 20));

        enemy.secondaryShots.getStep(1).group = 18;
        for (int step = 0; step < enemy.secondaryShots.getStepCount(); step++) {
            enemy.secondaryShots.getStep(step).delay = 0.0f;
            enemy.secondaryShots.getStep(step).level *= 3;
        }

        // Must come after enemy.scale is set. With scale 3.0 the margins are 48, 48, −4 and 60,
        // and only the third one is fixed.
        enemy.renderer = new Collider();
        enemy.renderer.setMargins(16.0f * enemy.scale,
                16.0f * enemy.scale, -4.0f, 20.0f * enemy.scale);

        // The first effect uses the three-argument constructor with normalize(1.0f); the next four
        // repeat normalize(0.5f) with 0.05f.
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(1.0f), 1.0f,
                0.05f));
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
        enemy.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05f));
        return enemy;
    }

    @Override
    protected final UnitState createWeaponA(UnitState base, int mode) {
        // The factory is created once and reused, so repeated calls for weapon A share one
        // Enemy7Attacks.
        if (weaponA == null)
            weaponA = new Enemy7Attacks();

        return weaponA.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState base, int mode) {
        if (weaponB == null)
            weaponB = new Enemy7Special();

        return weaponB.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState base, int mode) {
        if (weaponC == null)
            weaponC = new SwordFactory();

        return weaponC.createUnit(base, mode, Element.Nothing);
    }
}
