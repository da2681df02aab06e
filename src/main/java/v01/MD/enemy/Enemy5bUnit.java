/*
 * Builds a unit from row 8 of EnemyTable in three compounding stages, each feeding the next
 * through the same UnitState, and supplies three weapon factories. Unlike the boss builders, no
 * stage here attaches shot patterns, a Collider or effects; the stages change stats, scale and
 * hitbox only.
 */
package v01.MD.enemy;

import app.util.EncryptedInt;
import v01.MD.R;
import v01.MD.dungeon.Element;
import v01.MD.s.b.c.enemy5b.Enemy5bNormalPattern;
import v01.MD.s.b.c.enemy5b.Enemy5bSpecialPattern;
import v01.MD.s.b.stages.CrossbowFactory;

public final class Enemy5bUnit extends EnemyUnitBase {
    /**
     * Row of EnemyTable.units loaded by setupBase; 8 picks this unit's row.
     */
    protected EncryptedInt variantIndex = new EncryptedInt(8);

    @Override
    public final UnitState setupBase(UnitState base) {
        base.applyFrom(1, EnemyTable.units[variantIndex.getValue()][2]);
        base.imageId = R.drawable.unit_enemy5b_d1;
        base.setHeight(base.getAvailableHeight() * 1.8f);
        base.setMaxHp(base.getMaxHp() * 9.0f);
        base.setMaxArmor(base.getMaxArmor() * 5.0f);
        base.setStamina(base.getStamina() * 5.0f);
        // Width starts at a fixed 2. Each later stage multiplies getAvailableWidth by 1.5.
        base.setWidth(2.0f);
        base.setDepthRange(base.getDepthRange() * 10.0f);
        base.setExperience(base.getExperience() * 5);
        base.setCooldown(base.getCooldown() * 5.0f);
        base.setGravity(base.getGravity() * 5.0f);
        base.setEffectTime(1.5f);
        // Only this stage scales speed; the upgraded and final stages leave it as set here.
        base.setSpeed(base.getSpeed() * 1.2f);

        return base;
    }

    @Override
    public final UnitState setupUpgraded(UnitState base) {
        // Factors stack on setupBase, so maxHp is 9 × 3 = 27 times the loaded value.
        UnitState enemy = setupBase(base);

        enemy.setHeight(enemy.getAvailableHeight() * 3.5f);
        enemy.setMaxHp(enemy.getMaxHp() * 3.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.5f);
        enemy.setStamina(enemy.getStamina() * 1.5f);

        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 6.5f);
        enemy.setExperience(enemy.getExperience() * 5);
        enemy.setCooldown(enemy.getCooldown() * 5.0f);
        enemy.setGravity(enemy.getGravity() * 5.0f);

        enemy.setEffectTime(5.0f);
        enemy.scale = 1.5f;
        EnemyTable.applyHitbox(enemy);

        return enemy;
    }

    @Override
    public final UnitState setupFinal(UnitState base) {
        // With all three stages, maxHp is 9 × 3 × 15 = 405 times the loaded value, and depthRange
        // is 10 × 6.5 × 40 = 2600 times.
        UnitState enemy = setupUpgraded(base);

        enemy.visible = true;
        enemy.setHeight(enemy.getAvailableHeight() * 30.0f);
        enemy.setMaxHp(enemy.getMaxHp() * 15.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.5f);
        enemy.setStamina(enemy.getStamina() * 1.5f);
        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 40.0f);
        enemy.setExperience(enemy.getExperience() * 5);
        enemy.setCooldown(enemy.getCooldown() * 5.0f);
        enemy.setGravity(enemy.getGravity() * 5.0f);
        enemy.setEffectTime(5.0f);
        enemy.scale = 3.0f;
        // Called again after the final scale of 3.0, so the hitbox reflects the last size changes.
        EnemyTable.applyHitbox(enemy);

        return enemy;
    }

    // Utility
    // ================================================================================================================================

    @Override
    protected final UnitState createWeaponA(UnitState base, int mode) {
        // The factory is created on the first call and kept in weaponA for reuse.
        if (weaponA == null)
            weaponA = new Enemy5bNormalPattern();

        return weaponA.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState base, int mode) {
        if (weaponB == null)
            weaponB = new Enemy5bSpecialPattern();

        return weaponB.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState base, int mode) {
        // Weapon C comes from CrossbowFactory, built with Element.Nothing like the other two.
        if (weaponC == null)
            weaponC = new CrossbowFactory();

        return weaponC.createUnit(base, mode, Element.Nothing);
    }

}
