/*
 * Builds the first boss as a UnitState in three stages and supplies its three weapon factories.
 * Each stage calls the one before it and then multiplies the same stats again, so the factors
 * compound from base to upgraded to final. Every stage changes the UnitState it is given and
 * returns that same object, so the caller should pass a fresh one for each build. Only the final
 * stage attaches shot patterns and a Collider.
 */
package v01.MD.enemy;

import app.util.EncryptedInt;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import v01.MD.s.b.c.boss1.BossOneNormalPattern;
import v01.MD.s.b.c.boss1.BossOneSpecialPattern;
import v01.MD.s.b.stages.MaceFactory;

public final class BossOneUnit extends EnemyUnitBase {
    /**
     * Row of EnemyTable.units used by setupBase, read through getValue() on every call; 6 picks
     * this boss's row.
     */
    protected EncryptedInt variantIndex = new EncryptedInt(6);

    @Override
    public final UnitState setupBase(UnitState base) {
        // Stats are loaded from column 2 of the chosen row before any scaling, so every multiplier
        // below works on what applyFrom leaves in base.
        base.applyFrom(1, EnemyTable.units[variantIndex.getValue()][2]);
        base.imageId = R.drawable.unit_enemy_boss1_d1;
        base.setHeight(base.getAvailableHeight() * 1.2f);
        base.setMaxHp(base.getMaxHp() * 5.0f);
        base.setMaxArmor(base.getMaxArmor() * 1.2f);
        base.setStamina(base.getStamina() * 1.2f);
        // Width is scaled from getAvailableWidth rather than from a stored width, so the result
        // follows whatever that getter reports after applyFrom.
        base.setWidth(base.getAvailableWidth() * 10.0f);
        base.setDepthRange(base.getDepthRange() * 6.0f);
        base.setExperience(base.getExperience() * 5);
        base.setCooldown(base.getCooldown() * 5.0f);
        base.setGravity(base.getGravity() * 5.0f);
        base.setEffectTime(3.0f);
        return base;
    }

    @Override
    public final UnitState setupUpgraded(UnitState base) {
        // Starts from a complete base stage, so the factors stack: maxHp is 5 × 3 = 15 times the
        // loaded value, and experience is 5 × 5 = 25 times.
        UnitState enemy = setupBase(base);

        enemy.setHeight(enemy.getAvailableHeight() * 2.0f);
        enemy.setMaxHp(enemy.getMaxHp() * 3.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.5f);
        enemy.setStamina(enemy.getStamina() * 1.5f);
        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 6.0f);
        enemy.setExperience(enemy.getExperience() * 5);
        enemy.setCooldown(enemy.getCooldown() * 5.0f);
        enemy.setGravity(enemy.getGravity() * 5.0f);
        enemy.setEffectTime(5.0f);
        enemy.setSpeed(enemy.getSpeed() * 0.8f);
        enemy.scale = 1.5f;
        // Runs after the size and scale changes above, so any values it reads are the upgraded
        // ones.
        EnemyTable.applyHitbox(enemy);
        return enemy;
    }

    @Override
    public final UnitState setupFinal(UnitState base) {
        // Stacks a third set of factors: maxHp reaches 5 × 3 × 5 = 75 times the loaded value, and
        // depthRange reaches 6 × 6 × 6 = 216 times.
        UnitState enemy = setupUpgraded(base);

        enemy.visible = true;
        enemy.setHeight(enemy.getAvailableHeight() * 15.0f);
        enemy.setMaxHp(enemy.getMaxHp() * 5.0f);
        enemy.setMaxArmor(enemy.getMaxArmor() * 1.5f);
        enemy.setStamina(enemy.getStamina() * 1.5f);
        enemy.setWidth(enemy.getAvailableWidth() * 1.5f);
        enemy.setDepthRange(enemy.getDepthRange() * 6.0f);
        enemy.setExperience(enemy.getExperience() * 5);
        enemy.setCooldown(enemy.getCooldown() * 5.0f);
        enemy.setGravity(enemy.getGravity() * 5.0f);
        enemy.setEffectTime(5.0f);
        enemy.setSpeed(enemy.getSpeed() * 0.5f);
        enemy.scale = 3.0f;

        // A new looping pattern replaces any primaryShots left by earlier stages. Its eight waves
        // are then addressed by the zero-based order in which they were added.
        enemy.primaryShots = new MovePattern();
        enemy.primaryShots.looping = true;
        enemy.primaryShots.addStep(new Wave(0, 17, 1.0f));
        enemy.primaryShots.addStep(new Wave(1, 7, 0.0f));
        enemy.primaryShots.addStep(new Wave(2, 7, 0.0f));
        enemy.primaryShots.addStep(new Wave(1, 17, 0.0f));
        enemy.primaryShots.addStep(new Wave(0, 17, 1.0f));
        enemy.primaryShots.addStep(new Wave(3, 7, 0.0f));
        enemy.primaryShots.addStep(new Wave(4, 7, 0.0f));
        enemy.primaryShots.addStep(new Wave(3, 17, 0.0f));

        // Steps 1–3 and 5–7 share this targetB. Steps 0 and 4, the two Wave(0, 17, 1.0f) entries,
        // keep whatever the constructor set.
        enemy.primaryShots.getStep(1).targetB = new Vector2(0.0f, -3.0f);
        enemy.primaryShots.getStep(2).targetB = new Vector2(0.0f, -3.0f);
        enemy.primaryShots.getStep(3).targetB = new Vector2(0.0f, -3.0f);
        enemy.primaryShots.getStep(5).targetB = new Vector2(0.0f, -3.0f);
        enemy.primaryShots.getStep(6).targetB = new Vector2(0.0f, -3.0f);
        enemy.primaryShots.getStep(7).targetB = new Vector2(0.0f, -3.0f);

        enemy.primaryShots.getStep(2).group = 8;
        enemy.primaryShots.getStep(6).group = 8;
        // Runs after all steps are added, so every primary step's level is tripled. A step added
        // after this loop would keep its unscaled level.
        for (int step = 0; step < enemy.primaryShots.getStepCount(); step++)
            enemy.primaryShots.getStep(step).level *= 3;

        enemy.secondaryShots = new MovePattern();
        enemy.secondaryShots.addStep(new Wave(5, 14));
        enemy.secondaryShots.addStep(new Wave(6, 8));
        enemy.secondaryShots.addStep(new Wave(7, 8));
        enemy.secondaryShots.addStep(new Wave(6, 22));
        enemy.secondaryShots.addStep(new Wave(0, 8));

        enemy.secondaryShots.getStep(1).group = 18;
        for (int step = 0; step < enemy.secondaryShots.getStepCount(); step++) {
            enemy.secondaryShots.getStep(step).delay = 0.0f;
            enemy.secondaryShots.getStep(step).level *= 3;
        }

        // Hit margins for this stage are fixed numbers and do not follow enemy.scale.
        enemy.renderer = new Collider();
        enemy.renderer.setMargins(40.0f, 80.0f, 80.0f, 40.0f);
        return enemy;
    }


    // Utility
    // ================================================================================================================================

    @Override
    protected final UnitState createWeaponA(UnitState base, int mode) {
        // The factory is created on the first call and reused after that, so only mode and base
        // change between the weapon units it builds.
        if (weaponA == null)
            weaponA = new BossOneNormalPattern();

        return weaponA.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState base, int mode) {
        if (weaponB == null)
            weaponB = new BossOneSpecialPattern();

        return weaponB.createUnit(base, mode, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState base, int mode) {
        // All three weapons of this boss are built with Element.Nothing.
        if (weaponC == null)
            weaponC = new MaceFactory();

        return weaponC.createUnit(base, mode, Element.Nothing);
    }
}
