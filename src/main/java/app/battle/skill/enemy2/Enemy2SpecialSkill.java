/*
 * Builds special enemy units of levels 13, 14, 17 and 18 from row unitIndex, column 2 of
 * EnemyTable.units, changing the UnitState that is passed in. Levels 13 and 14 each load the
 * template, apply their own multipliers, change speed and set scale 1.8 before rebuilding the
 * hitbox. Levels 17 and 18 build 13 or 14 in place and then run the inherited scaleStats. Any
 * other level returns target unchanged.
 */
package app.battle.skill.enemy2;

import v01.MD.R;
import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class Enemy2SpecialSkill extends UnitUpgrade {

    protected EncryptedInt unitIndex = new EncryptedInt(0);

    @Override
    public final UnitState createUnit(UnitState target, int level, Element element) {
        switch (level) {
            // Level 13 favours stamina and reach: 15 times hp, 12 times stamina, 30 times depth
            // range and 1.8 times speed.
            case 13:
                target.applyFrom(1, EnemyTable.units[this.unitIndex.getValue()][2]);
                target.imageId = R.drawable.unit_enemy2_n1_sp1;
                target.setHeight(target.getAvailableHeight() * 5.0);
                target.setMaxHp(target.getMaxHp() * 15.0);
                target.setMaxArmor(target.getMaxArmor() * 1.2000000476837158 * 2.0);
                target.setStamina(target.getStamina() * 2.0 * 6.0);
                target.setWidth(target.getAvailableWidth() * 3.0);
                target.setDepthRange(target.getDepthRange() * 30.0);
                target.setExperience(target.getExperience() * 20L);
                target.setCooldown(target.getCooldown() * 20.0);
                target.setGravity(target.getGravity() * 20.0);
                target.setEffectTime(5.0F);
                target.setSpeed(target.getSpeed() * 1.8F);
                // applyHitbox comes after this assignment, so it works from the 1.8 scale.
                target.scale = 1.8F;
                EnemyTable.applyHitbox(target);
                break;
            // Level 14 trades those for bulk: 45 times hp but only 4 times stamina, 20 times depth
            // range and 1.2 times speed; every other stat matches level 13.
            case 14:
                target.applyFrom(1, EnemyTable.units[this.unitIndex.getValue()][2]);
                target.imageId = R.drawable.unit_enemy2_n1_sp1;
                target.setHeight(target.getAvailableHeight() * 5.0);
                target.setMaxHp(target.getMaxHp() * 45.0);
                target.setMaxArmor(target.getMaxArmor() * 1.2000000476837158 * 2.0);
                target.setStamina(target.getStamina() * 2.0 * 2.0);
                target.setWidth(target.getAvailableWidth() * 3.0);
                target.setDepthRange(target.getDepthRange() * 20.0);
                target.setExperience(target.getExperience() * 20L);
                target.setCooldown(target.getCooldown() * 20.0);
                target.setGravity(target.getGravity() * 20.0);
                target.setEffectTime(5.0F);
                target.setSpeed(target.getSpeed() * 1.2F);
                target.scale = 1.8F;
                EnemyTable.applyHitbox(target);
                break;
            case 17:
                // The return value can be ignored because the level 13 branch writes into the same
                // target object it returns.
                this.createUnit(target, 13, element);
                this.scaleStats(target);
                break;
            case 18:
                // Level 18 follows the same pattern, built on level 14.
                this.createUnit(target, 14, element);
                this.scaleStats(target);
                break;
        }

        return target;
    }
}
