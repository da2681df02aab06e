/*
 * Builds the row-2 enemy in three cumulative stages on one UnitState. setupBase loads and rescales
 * column 2 of its table row, and setupUpgraded scales it further. setupFinal scales again, slows
 * the unit and attaches a four-wave secondary pattern with targetB offsets. Weapons A to C come
 * from three separate builders, each created on first use and cached.
 */
package v01.MD.enemy;

import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.dungeon.Element;
import v01.MD.s.b.enemy4.Enemy4Attacks;
import v01.MD.s.b.enemy4.Enemy4Special;
import v01.MD.s.b.stages.BowFactory;
import app.util.EncryptedInt;
import app.util.Vector2;

public final class TankUnit extends EnemyUnitBase {
    /**
     * Table row read by setupBase; UnitFactory sends row 2 to this class.
     */
    protected EncryptedInt tankIndex = new EncryptedInt(2);

    @Override
    public final UnitState setupBase(final UnitState out) {
        out.applyFrom(1, EnemyTable.units[tankIndex.getValue()][2]);
        out.imageId = R.drawable.unit_enemy4_d1;
        out.setHeight(out.getAvailableHeight() * 2);
        out.setMaxHp(out.getMaxHp() * 3.3F);
        out.setMaxArmor(out.getMaxArmor() * 1.2F);
        out.setStamina(out.getStamina() * 1.2F);
        // No width is set in this stage, so the table width stands until setupUpgraded scales it
        // by 1.5.
        out.setDepthRange(out.getDepthRange() * 4);
        out.setExperience(out.getExperience() * 5);

        out.setCooldown(out.getCooldown() * 5);
        out.setGravity(out.getGravity() * 5);
        out.setEffectTime(3.0f);
        // Speed is raised 1.5x here and halved in setupFinal, ending at 0.75 of the table value.
        out.setSpeed(out.getSpeed() * 1.5F);
        return out;
    }

    @Override
    public final UnitState setupUpgraded(final UnitState out) {
        final UnitState result = setupBase(out);
        result.setHeight(result.getAvailableHeight() * 1.8F);
        result.setMaxHp(result.getMaxHp() * 3.5);
        result.setMaxArmor(result.getMaxArmor() * 1.5);
        result.setStamina(result.getStamina() * 1.5);
        result.setWidth(result.getAvailableWidth() * 1.5);
        result.setDepthRange(result.getDepthRange() * 6);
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
        result.setHeight(result.getAvailableHeight() * 15);
        // Max HP compounds to 3.3 x 3.5 x 18 = 207.9 times the table value.
        result.setMaxHp(result.getMaxHp() * 18);
        result.setMaxArmor(result.getMaxArmor() * 1.5);
        // Stamina compounds to 1.2 x 1.5 x 5 = 9 times the table value.
        result.setStamina(result.getStamina() * 5);
        result.setWidth(result.getAvailableWidth() * 1.5);
        result.setDepthRange(result.getDepthRange() * 10);
        result.setExperience(result.getExperience() * 5);

        result.setCooldown(result.getCooldown() * 5);
        result.setGravity(result.getGravity() * 5);
        result.setEffectTime(5.0f);
        result.setSpeed(result.getSpeed() * 0.5F);

        result.scale = 3.0F;
        result.secondaryShots = new MovePattern();
        result.secondaryShots.addStep(new Wave(1,9));
        result.secondaryShots.addStep(new Wave(2,11));
        // The last two waves have identical constructor arguments and differ only by the targetB
        // assigned below.
        result.secondaryShots.addStep(new Wave(4,4));
        result.secondaryShots.addStep(new Wave(4,4));
        result.secondaryShots.getStep(1).targetB = new Vector2( 5, 5);
        result.secondaryShots.getStep(2).targetB = new Vector2(-8,-13);
        result.secondaryShots.getStep(3).targetB = new Vector2(-10,-15);

        // Group 18 is set on the third step only, the same step that got the (-8,-13) offset.
        result.secondaryShots.getStep(2).group = 18;
        // Each secondary step has its delay zeroed and its level tripled in this single pass.
        for (int i = 0; i < result.secondaryShots.getStepCount(); ++i){
            result.secondaryShots.getStep(i).delay = 0;
            result.secondaryShots.getStep(i).level *= 3;
        }
        return result;
    }

    @Override
    protected final UnitState createWeaponA(UnitState out, int level) {
        // Each weapon builder is created on first use and then reused through the inherited field.
        if (weaponA == null) weaponA = new Enemy4Attacks();
        return weaponA.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState out, int level) {
        if (weaponB == null) weaponB = new Enemy4Special();
        return weaponB.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState out, int level) {
        if (weaponC == null) weaponC = new BowFactory();
        return weaponC.createUnit(out, level, Element.Nothing);
    }
}
