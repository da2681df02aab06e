/*
 * Builds the row-3 enemy in three cumulative stages on one UnitState. setupBase loads and rescales
 * column 2 of its table row and also sets speed and score. setupUpgraded multiplies further, and
 * setupFinal scales again and attaches a four-wave secondary pattern. Weapons A to C are separate
 * builders, created on first use and cached in inherited fields.
 */
package v01.MD.enemy;

import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.dungeon.Element;
import v01.MD.s.b.enemy5.Enemy5Attacks;
import v01.MD.s.b.enemy5.Enemy5Special;
import v01.MD.s.b.stages.AxeFactory;
import app.util.EncryptedInt;

public final class SniperUnit extends EnemyUnitBase {
    /**
     * Table row read by setupBase; UnitFactory sends row 3 to this class.
     */
    protected EncryptedInt sniperIndex = new EncryptedInt(3);

    @Override
    public final UnitState setupBase(final UnitState out) {
        out.applyFrom(1, EnemyTable.units[sniperIndex.getValue()][2]);
        out.imageId = R.drawable.unit_enemy5_d1;
        out.setHeight(out.getAvailableHeight() * 1.8F);
        out.setMaxHp(out.getMaxHp() * 4);
        out.setMaxArmor(out.getMaxArmor() * 1.2F);
        out.setStamina(out.getStamina() * 1.2F);
        // Width is fixed at 2 here and then scaled by 1.5 in each later stage, reaching 4.5 if
        // getAvailableWidth returns the value set here.
        out.setWidth(2);
        out.setDepthRange(out.getDepthRange() * 3);
        out.setExperience(out.getExperience() * 5);

        out.setCooldown(out.getCooldown() * 5);
        out.setGravity(out.getGravity() * 5);
        out.setEffectTime(3.0f);
        out.setSpeed(out.getSpeed() * 1.2F);
        // Score is assigned outright as 2, and neither later stage changes it.
        out.setScore(2);
        return out;
    }

    @Override
    public final UnitState setupUpgraded(final UnitState out) {
        final UnitState result = setupBase(out);
        result.setHeight(result.getAvailableHeight() * 3.5);
        // Max HP is multiplied by 4, then 4.2, then 12 across the stages, giving 201.6 times the
        // table value.
        result.setMaxHp(result.getMaxHp() * 4.2F);
        result.setMaxArmor(result.getMaxArmor() * 1.5);
        result.setStamina(result.getStamina() * 1.5);
        result.setWidth(result.getAvailableWidth() * 1.5);
        // Depth range compounds to 3 x 6.5 x 9 = 175.5 times the table value.
        result.setDepthRange(result.getDepthRange() * 6.5f);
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
        result.setHeight(result.getAvailableHeight() * 10);
        result.setMaxHp(result.getMaxHp() * 12);
        result.setMaxArmor(result.getMaxArmor() * 1.5);
        result.setStamina(result.getStamina() * 1.5);
        result.setWidth(result.getAvailableWidth() * 1.5);
        result.setDepthRange(result.getDepthRange() * 9);
        result.setExperience(result.getExperience() * 5);

        result.setCooldown(result.getCooldown() * 5);
        result.setGravity(result.getGravity() * 5);
        result.setEffectTime(5.0f);
        result.scale = 3.0F;
        // Called after scale is raised to 3, just as setupUpgraded calls it after setting scale to
        // 1.5.
        EnemyTable.applyHitbox(result);

        result.secondaryShots = new MovePattern();
        result.secondaryShots.addStep(new Wave(4,11));
        result.secondaryShots.addStep(new Wave(5,9));
        result.secondaryShots.addStep(new Wave(6,11));
        result.secondaryShots.addStep(new Wave(0,7));

        result.secondaryShots.getStep(2).group = 18;
        // One pass zeroes every delay and triples every level; only the third step carries group
        // 18.
        for (int i = 0; i < result.secondaryShots.getStepCount(); ++i) {
            result.secondaryShots.getStep(i).delay = 0;
            result.secondaryShots.getStep(i).level *= 3;
        }

        return result;
    }

    @Override
    protected final UnitState createWeaponA(UnitState out, int level) {
        // Each weapon builder is created on first use and then reused through the inherited field.
        if (weaponA == null) weaponA = new Enemy5Attacks();
        return weaponA.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState out, int level) {
        if (weaponB == null) weaponB = new Enemy5Special();
        return weaponB.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState out, int level) {
        if (weaponC == null) weaponC = new AxeFactory();
        return weaponC.createUnit(out, level, Element.Nothing);
    }
}
