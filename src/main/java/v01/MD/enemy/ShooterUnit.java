/*
 * Builds the row-1 enemy in three cumulative stages on one UnitState, each stage calling the
 * previous one and multiplying its results. The final stage sets a secondary wave pattern but no
 * primary one. It also attaches a Collider as renderer, with margins scaled by the unit's scale.
 * Weapons A to C come from three different builders, each created on first use and cached.
 */
package v01.MD.enemy;

import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.battle.Collider;
import v01.MD.dungeon.Element;
import app.battle.skill.enemy3.Enemy3Skill;
import app.battle.skill.enemy3.Enemy3SpecialSkill;
import v01.MD.s.b.stages.ShieldFactory;
import app.util.EncryptedInt;

public final class ShooterUnit extends EnemyUnitBase {
    /**
     * Table row read by setupBase; UnitFactory sends row 1 to this class.
     */
    protected EncryptedInt shooterIndex = new EncryptedInt(1);

    @Override
    public final UnitState setupBase(final UnitState out) {
        out.applyFrom(1, EnemyTable.units[shooterIndex.getValue()][2]);
        out.imageId = R.drawable.unit_enemy3_d1;
        out.setHeight(out.getAvailableHeight() * 1.2F);
        out.setMaxHp(out.getMaxHp() * 4);
        out.setMaxArmor(out.getMaxArmor() * 0.6F);
        out.setStamina(out.getStamina() * 0.6F);
        // A fixed width of 40 replaces the table width before the later x1.3 and x1.4 scalings.
        // That gives 72.8 if getAvailableWidth returns the width set here.
        out.setWidth(40);
        out.setDepthRange(out.getDepthRange() * 4);
        out.setExperience(out.getExperience() * 5);

        out.setCooldown(out.getCooldown() * 5);
        out.setGravity(out.getGravity() * 5);
        out.setEffectTime(3.0f);
        return out;
    }

    @Override
    public final UnitState setupUpgraded(final UnitState out) {
        final UnitState result = setupBase(out);
        result.setHeight(result.getAvailableHeight() * 1.5);
        result.setMaxHp(result.getMaxHp() * 4);
        result.setMaxArmor(result.getMaxArmor() * 1.5);
        result.setStamina(result.getStamina() * 1.5);
        result.setWidth(result.getAvailableWidth() * 1.3F);
        result.setDepthRange(result.getDepthRange() * 4);
        result.setExperience(result.getExperience() * 5);

        result.setCooldown(result.getCooldown() * 5);
        result.setGravity(result.getGravity() * 5);
        result.setEffectTime(5.0f);
        result.scale = 1.5F;
        EnemyTable.applyHitbox(result);
        return result;
    }

    @Override
    public final UnitState setupFinal(final UnitState out) {
        final UnitState result = setupUpgraded(out);
        result.visible = true;
        result.setHeight(result.getAvailableHeight() * 3);
        // Max HP ends at 128 times the table value: x4, then x4, then x8.
        result.setMaxHp(result.getMaxHp() * 8);
        result.setMaxArmor(result.getMaxArmor() * 1.5);
        result.setStamina(result.getStamina() * 1.5);
        result.setWidth(result.getAvailableWidth() * 1.4F);
        result.setDepthRange(result.getDepthRange() * 5);
        result.setExperience(result.getExperience() * 5);

        result.setCooldown(result.getCooldown() * 5);
        result.setGravity(result.getGravity() * 5);
        result.setEffectTime(5.0f);
        // Scale must be assigned before the Collider margins below, which are computed from it.
        result.scale = 3.0F;
        result.secondaryShots = new MovePattern();
        result.secondaryShots.addStep(new Wave(3,10));
        result.secondaryShots.addStep(new Wave(4,5));
        result.secondaryShots.addStep(new Wave(5,18));

        result.secondaryShots.getStep(2).group = 18;
        // Delays are zeroed, while levels are left as the constructors set them.
        for (int i = 0; i < result.secondaryShots.getStepCount(); ++i)
                result.secondaryShots.getStep(i).delay = 0;

        result.renderer = new Collider();
        // With scale 3, the margins come to 36, 36, 30 and 72.
        result.renderer.setMargins(result.scale * 12.0F, result.scale * 12.0F, 10.0F * result.scale, 24.0F * result.scale);
        return result;
    }

    @Override
    protected final UnitState createWeaponA(UnitState out, int level) {
        // Each weapon builder is created on first use and then reused through the inherited field.
        if (weaponA == null) weaponA = new Enemy3Skill();
        return weaponA.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState out, int level) {
        if (weaponB == null) weaponB = new Enemy3SpecialSkill();
        return weaponB.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState out, int level) {
        if (weaponC == null) weaponC = new ShieldFactory();
        return weaponC.createUnit(out, level, Element.Nothing);
    }

}
