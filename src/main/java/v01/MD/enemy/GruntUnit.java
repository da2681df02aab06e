/*
 * Builds the row-0 enemy in three cumulative stages on one UnitState. setupBase loads and rescales
 * column 2 of its table row, and setupUpgraded scales it further. setupFinal adds looping primary
 * waves, non-looping secondary waves and five PlayerStats effects. Its three weapon slots are
 * filled by different builders, each created on first use and cached in the inherited field.
 */
package v01.MD.enemy;

import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.dungeon.Element;
import app.battle.skill.enemy2.Enemy2Skill;
import app.battle.skill.enemy2.Enemy2SpecialSkill;
import v01.MD.s.b.stages.SpearFactory;
import app.util.EncryptedInt;
import v01.MD.ad.drop.PlayerStats;

public final class GruntUnit extends EnemyUnitBase {
    /**
     * Table row read by setupBase; UnitFactory sends row 0 to this class.
     */
    protected EncryptedInt spawnIndex = new EncryptedInt(0);


    @Override
    public final UnitState setupBase(final UnitState out) {
        out.applyFrom(1, EnemyTable.units[spawnIndex.getValue()][2]);
        out.imageId = R.drawable.unit_enemy2_d1;
        out.setHeight(out.getAvailableHeight() * 1.2F);
        // Max HP compounds to 440 times the table value: x5.5 here, then x5 in setupUpgraded and
        // x16 in setupFinal.
        out.setMaxHp(out.getMaxHp() * 5.5);
        out.setMaxArmor(out.getMaxArmor() * 0.8F);
        out.setStamina(out.getStamina() * 0.8F);
        out.setWidth(10);
        out.setDepthRange(out.getDepthRange() * 8);
        out.setExperience(out.getExperience() * 5);

        out.setCooldown(out.getCooldown() * 5);
        out.setGravity(out.getGravity() * 5);
        out.setEffectTime(2.5f);
        return out;
    }

    @Override
    public final UnitState setupUpgraded(final UnitState out) {
        final UnitState result = setupBase(out);
        result.setHeight(result.getAvailableHeight() * 1.2F);
        result.setMaxHp(result.getMaxHp() * 5);
        result.setMaxArmor(result.getMaxArmor() * 1.5);
        result.setStamina(result.getStamina() * 1.5);
        result.setWidth(result.getAvailableWidth() * 1.5);
        result.setDepthRange(result.getDepthRange() * 6);
        result.setExperience(result.getExperience() * 5);

        result.setCooldown(result.getCooldown() * 5);
        result.setGravity(result.getGravity() * 5);
        result.setEffectTime(2.0f);
        result.scale = 1.5F;
        EnemyTable.applyHitbox(result);
        return result;
    }

    @Override
    public final UnitState setupFinal(final UnitState out) {
        final UnitState result = setupUpgraded(out);
        result.visible = true;
        // Height grows fiftyfold in this stage alone, on top of the x1.2 applied in each of the
        // two earlier stages.
        result.setHeight(result.getAvailableHeight() * 50);
        result.setMaxHp(result.getMaxHp() * 16);
        result.setMaxArmor(result.getMaxArmor() * 1.5);
        result.setStamina(result.getStamina() * 1.5);
        result.setWidth(result.getAvailableWidth() * 1.5);
        result.setDepthRange(result.getDepthRange() * 15);
        result.setExperience(result.getExperience() * 5);

        result.setCooldown(result.getCooldown() * 5);
        result.setGravity(result.getGravity() * 5);
        result.setEffectTime(5.0f);
        // Speed is scaled from the earlier value rather than replaced, and no earlier stage
        // changes it, so a table speed of 1.0 ends at 0.6.
        result.setSpeed(result.getSpeed() * 0.6F);
        result.scale = 3.0f;
        // The pattern has four looping waves, and the first and third are identical. The two steps
        // given group 32 below are the second and fourth (indices 1 and 3).
        result.primaryShots = new MovePattern();
        result.primaryShots.addStep(new Wave(0, 13, 1.0f));
        result.primaryShots.addStep(new Wave(1, 26, 0.0f));
        result.primaryShots.addStep(new Wave(0, 13, 1.0f));
        result.primaryShots.addStep(new Wave(2, 26, 0.0f));
        result.primaryShots.looping = true;
        result.primaryShots.getStep(1).group = 32;
        result.primaryShots.getStep(3).group = 32;
        // Levels are tripled only after every step exists, so the multiplication applies to the
        // values the constructors set.
        for (int i = 0; i < result.primaryShots.getStepCount(); ++i)
            result.primaryShots.getStep(i).level *= 3;

        result.secondaryShots = new MovePattern();
        result.secondaryShots.addStep(new Wave(3,10));
        result.secondaryShots.addStep(new Wave(4,5));
        result.secondaryShots.addStep(new Wave(5,18));
        result.secondaryShots.getStep(2).group = 18;
        // A single pass both zeroes each secondary delay and triples each secondary level.
        for (int i = 0; i < result.secondaryShots.getStepCount(); ++i) {
            result.secondaryShots.getStep(i).delay = 0;
            result.secondaryShots.getStep(i).level *= 3;
        }

        // Five effects are appended in order: the first uses the three-argument PlayerStats
        // constructor, and the other four share identical arguments.
        result.addEffect(new PlayerStats(PlayerStats.normalize(1.0F),1.0F, 0.05F));
        result.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05F));
        result.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05F));
        result.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05F));
        result.addEffect(new PlayerStats(PlayerStats.normalize(0.5f), 0.05F));
        return result;
    }
    @Override
    protected final UnitState createWeaponA(UnitState out, int level) {
        // Each weapon builder is created on first use and then reused through the inherited field.
        if (weaponA == null) weaponA = new Enemy2Skill();
        return weaponA.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState out, int level) {
        if (weaponB == null) weaponB = new Enemy2SpecialSkill();
        return weaponB.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState out, int level) {
        if (weaponC == null) weaponC = new SpearFactory();
        return weaponC.createUnit(out, level, Element.Nothing);
    }
}
