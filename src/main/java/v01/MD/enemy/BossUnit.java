/*
 * Builds the row-10 enemy in three stages that each mutate and return the same UnitState.
 * setupBase loads column 2 of that EnemyTable row and rescales it. setupUpgraded runs setupBase
 * and multiplies again. setupFinal runs setupUpgraded, scales further and attaches two shot
 * patterns. Because each stage starts from the one before, a multiplier changed in setupBase
 * carries into both later stages. Weapons A and B come from separately cached Boss2Skill
 * instances, while weapon C is this unit's own final stage.
 */
package v01.MD.enemy;

import v01.MD.R;
import v01.MD.actor.MovePattern;
import v01.MD.actor.Wave;
import v01.MD.dungeon.Element;
import app.battle.skill.boss2.Boss2Skill;
import app.util.EncryptedInt;
import app.util.Vector2;

public final class BossUnit extends EnemyUnitBase {
    /**
     * Row of EnemyTable.units read by setupBase; 10 is also the row UnitFactory routes to this
     * class.
     */
    protected EncryptedInt bossIndex = new EncryptedInt(10);

    @Override
    public final UnitState setupBase(final UnitState out) {
        // The table load comes first so that the multipliers below act on table values rather than
        // on whatever out held before.
        out.applyFrom(1, EnemyTable.units[bossIndex.getValue()][2]);
        out.imageId = R.drawable.unit_enemy_boss2_d1;
        out.setHeight(out.getAvailableHeight() * 1.2F);
        // Max HP compounds across stages, if the setter stores what it is given: a table value of
        // 100 becomes 350 here, 1050 after setupUpgraded's x3 and 2625 after setupFinal's x2.5.
        out.setMaxHp(out.getMaxHp() * 3.5);
        out.setMaxArmor(out.getMaxArmor() * 0.6F);
        out.setStamina(out.getStamina() * 0.6F);
        // Width is set to a fixed 20 rather than scaled, so the table width has no effect here.
        out.setWidth(20);
        out.setDepthRange(out.getDepthRange() * 5);
        out.setExperience(out.getExperience() * 8);

        out.setCooldown(out.getCooldown() * 8);
        out.setGravity(out.getGravity() * 8);
        out.setEffectTime(4.0f);
        return out;
    }

    @Override
    public final UnitState setupUpgraded(final UnitState out) {
        final UnitState result = setupBase(out);
        result.setHeight(result.getAvailableHeight() * 1.2F);
        result.setMaxHp(result.getMaxHp() * 3);
        result.setMaxArmor(result.getMaxArmor() * 1.5);
        result.setStamina(result.getStamina() * 1.5);
        result.setWidth(result.getAvailableWidth() * 1.5);
        result.setDepthRange(result.getDepthRange() * 6);
        result.setExperience(result.getExperience() * 5);

        result.setCooldown(result.getCooldown() * 5);
        result.setGravity(result.getGravity() * 5);
        result.setEffectTime(5.0f);
        // Speed is assigned outright, not multiplied, so the table speed no longer matters from
        // this stage on; setupFinal overrides it again with 0.25.
        result.setSpeed(0.6f);
        result.scale = 1.5F;
        EnemyTable.applyHitbox(result);
        return result;
    }

    @Override
    protected final UnitState setupFinal(final UnitState out) {
        final UnitState result = setupUpgraded(out);

        result.visible = true;
        result.setHeight(result.getAvailableHeight() * 1.5);
        result.setMaxHp(result.getMaxHp() * 2.5);
        result.setMaxArmor(result.getMaxArmor() * 3.0);
        result.setStamina(result.getStamina() * 3.0);
        result.setWidth(result.getAvailableWidth() * 1.5);
        result.setDepthRange(result.getDepthRange() * 12);
        result.setExperience(result.getExperience() * 7);

        result.setCooldown(result.getCooldown() * 10);
        result.setGravity(result.getGravity() * 8);
        result.setEffectTime(10.0f);
        result.setSpeed(0.25f);
        result.scale = 3.0F;
        EnemyTable.applyHitbox(result);

        // A fresh looping pattern of eight waves replaces any primary pattern left by earlier
        // stages.
        result.primaryShots = new MovePattern();
        result.primaryShots.looping = true;
        result.primaryShots.addStep(new Wave(0,28,0.0f));
        result.primaryShots.addStep(new Wave(2,16,1.0f));
        result.primaryShots.addStep(new Wave(3,5,0.0f));
        result.primaryShots.addStep(new Wave(4,5,0.0f));
        result.primaryShots.addStep(new Wave(3,28,0.0f));
        result.primaryShots.addStep(new Wave(5,16,1.0f));
        result.primaryShots.addStep(new Wave(0,5,0.0f));
        result.primaryShots.addStep(new Wave(1,5,0.0f));
        // getStep is zero-based, matching the loop below, so these mark the third and seventh
        // waves.
        result.primaryShots.getStep(2).group = 8;
        result.primaryShots.getStep(6).group = 8;
        // Tripling runs after every wave is added, so it multiplies whatever level each Wave
        // constructor set; for example, 2 becomes 6.
        for (int i = 0; i < result.primaryShots.getStepCount(); ++i)
            result.primaryShots.getStep(i).level *= 3;

        result.secondaryShots = new MovePattern();
        result.secondaryShots.addStep(new Wave(6,8));
        result.secondaryShots.addStep(new Wave(7,12));
        result.secondaryShots.addStep(new Wave(8,8));
        result.secondaryShots.addStep(new Wave(9,8));
        result.secondaryShots.addStep(new Wave(8,18));
        // Only steps 2 to 4 get a targetB offset; steps 0 and 1 keep what the two-argument Wave
        // constructor left.
        result.secondaryShots.getStep(2).targetB = new Vector2(-9,0);
        result.secondaryShots.getStep(3).targetB = new Vector2(-10,0);
        result.secondaryShots.getStep(4).targetB = new Vector2(-9,0);
        result.secondaryShots.getStep(2).group = 18;
        // Every secondary delay is zeroed after construction; unlike the primary pattern, this one
        // is not marked looping.
        for (int i = 0; i < result.secondaryShots.getStepCount(); ++i)
            result.secondaryShots.getStep(i).delay = 0;
        return result;
    }

    @Override
    protected final UnitState createWeaponA(UnitState out, int level) {
        // Created on first use and kept in the inherited field, so later calls reuse the same
        // skill object.
        if (weaponA == null) weaponA = new Boss2Skill();
        return weaponA.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponB(UnitState out, int level) {
        if (weaponB == null) weaponB = new Boss2Skill();
        return weaponB.createUnit(out, level, Element.Nothing);
    }

    @Override
    protected final UnitState createWeaponC(UnitState out, int level) { return setupFinal(out); }
}
