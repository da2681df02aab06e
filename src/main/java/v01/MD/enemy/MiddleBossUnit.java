/*
 * Builds the middle boss from row 9 of EnemyTable in three compounding stages and supplies its
 * weapon factories. Each stage calls the one before it on the same UnitState and then applies its
 * own factors and a new scale, and the upgraded and final stages reapply the hitbox. Only the
 * final stage attaches a shot pattern, and only a secondary one.
 */
package v01.MD.enemy;

import app.util.EncryptedInt;
import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.dungeon.Element;
import v01.MD.s.b.c.middleboss1.MiddleBossOneNormalPattern;
import v01.MD.s.b.c.middleboss1.MiddleBossOneSpecialPattern;
import v01.MD.s.b.stages.DaggerFactory;

public final class MiddleBossUnit extends EnemyUnitBase {
    /**
     * Row of EnemyTable.units loaded by setupBase; 9 picks this boss's row.
     */
    protected EncryptedInt variantIndex = new EncryptedInt(9);

    @Override
    public final UnitState setupBase(UnitState base) {
        base.applyFrom(1, EnemyTable.units[variantIndex.getValue()][2]);
        base.imageId = R.drawable.unit_enemy_middleboss1_d1;
        // Height is scaled from getAvailableHeight, so it follows whatever that getter reports
        // after applyFrom.
        base.setHeight(base.getAvailableHeight() * 2.2f);
        base.setMaxHp(base.getMaxHp() * 4.0f);
        base.setMaxArmor(base.getMaxArmor() * 0.8f);
        base.setStamina(base.getStamina() * 1.0f);
        base.setDepthRange(base.getDepthRange() * 6.0f);
        base.setExperience(base.getExperience() * 5);
        base.setCooldown(base.getCooldown() * 5.0f);
        base.setGravity(base.getGravity() * 5.0f);
        base.setEffectTime(3.0f);
        return base;
    }

    @Override
    public final UnitState setupUpgraded(UnitState base) {
        // Factors stack on setupBase: maxHp is 4 × 2.7 = 10.8 times the loaded value, and
        // experience is 5 × 4 = 20 times.
        UnitState enemy = setupBase(base);

        enemy.setHeight(enemy.getAvailableHeight() * 2.0f);
        enemy.setMaxHp(enemy.getMaxHp() * 2.7f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.5f);
        enemy.setStamina(enemy.getStamina() * 1.5f);
        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 4.0f);
        enemy.setExperience(enemy.getExperience() * 4);
        enemy.setCooldown(enemy.getCooldown() * 4.0f);
        enemy.setGravity(enemy.getGravity() * 4.0f);

        enemy.setEffectTime(4.0f);
        enemy.setSpeed(enemy.getSpeed() * 0.8f);
        enemy.scale = 1.5f;
        EnemyTable.applyHitbox(enemy);

        return enemy;
    }

    @Override
    public final UnitState setupFinal(UnitState base) {
        // The final stage brings maxHp to 4 × 2.7 × 8 = 86.4 and experience to 5 × 4 × 5 = 100
        // times the loaded values.
        UnitState enemy = setupUpgraded(base);

        enemy.visible = true;
        enemy.setHeight(enemy.getAvailableHeight() * 2.5f);
        enemy.setMaxHp(enemy.getMaxHp() * 8.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 2.0f);
        enemy.setStamina(enemy.getStamina() * 2.0f);
        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 5.0f);
        enemy.setExperience(enemy.getExperience() * 5);
        enemy.setCooldown(enemy.getCooldown() * 5.0f);
        enemy.setGravity(enemy.getGravity() * 5.0f);

        enemy.setEffectTime(5.0f);
        enemy.setSpeed(enemy.getSpeed() * 0.6f);
        enemy.scale = 3.0f;
        // Runs after scale becomes 3.0, so the hitbox sees the final size.
        EnemyTable.applyHitbox(enemy);

        // primaryShots is left as the earlier stages left it. The four secondary steps are not
        // looping, and their levels are left as constructed.
        enemy.secondaryShots = new MovePattern();
        enemy.secondaryShots.addStep(new Wave(3, 9));
        enemy.secondaryShots.addStep(new Wave(4, 3));
        enemy.secondaryShots.addStep(new Wave(5, 3));
        enemy.secondaryShots.addStep(new Wave(4, 18));

        // Only step 2 gets group 18. Every delay is then set to zero.
        enemy.secondaryShots.getStep(2).group = 18;
        for (int step = 0; step < enemy.secondaryShots.getStepCount(); step++)
            enemy.secondaryShots.getStep(step).delay = 0.0f;

        return enemy;
    }

    // Utility
    // ================================================================================================================================

    @Override
    protected final UnitState createWeaponA(UnitState base, int mode) {
        // The factory is created on the first call and reused afterwards.
        if (weaponA == null)
            weaponA = new MiddleBossOneNormalPattern();

        return weaponA.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState base, int mode) {
        if (weaponB == null)
            weaponB = new MiddleBossOneSpecialPattern();

        return weaponB.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState base, int mode) {
        // Weapon C comes from DaggerFactory with Element.Nothing.
        if (weaponC == null)
            weaponC = new DaggerFactory();

        return weaponC.createUnit(base, mode, Element.Nothing);
    }
}
