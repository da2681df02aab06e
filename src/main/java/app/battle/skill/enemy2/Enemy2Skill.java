/*
 * Builds enemy units of levels 11, 12, 15 and 16 by loading a base template from EnemyTable.units
 * into the caller's UnitState and multiplying its stats. Only level 11 reads the template
 * directly. Level 12 starts from 11 and scales further, while 15 and 16 take 11 and 12, swap the
 * image and pass the result to the inherited scaleStats. Levels not listed return target
 * untouched.
 */
package app.battle.skill.enemy2;

import v01.MD.R;
import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class Enemy2Skill extends UnitUpgrade {

    /**
     * Row of EnemyTable.units to copy from; column 2 of that row is used.
     */
    protected EncryptedInt unitIndex = new EncryptedInt(0);

    @Override
    public final UnitState createUnit(UnitState target, int level, Element element) {
        switch (level) {
            case 11:
                target.applyFrom(1, EnemyTable.units[this.unitIndex.getValue()][2]);
                target.imageId = R.drawable.unit_enemy2_n1;
                target.setHeight(target.getAvailableHeight() * 1.2000000476837158);
                target.setMaxHp(target.getMaxHp() * 3.5);
                target.setMaxArmor(target.getMaxArmor() * 1.2000000476837158 * 1.2000000476837158);
                target.setStamina(target.getStamina() * 2.0 * 1.2000000476837158);
                target.setWidth(target.getAvailableWidth() * 1.2000000476837158);
                target.setDepthRange(target.getDepthRange() * 2.0);
                // Experience is scaled as a double, cast to int and then to long, so fractions are
                // dropped: 3 becomes 10.5 and then 10.
                target.setExperience((long) ((int) (target.getExperience() * 3.5)));
                target.setCooldown(target.getCooldown() * 2.0);
                target.setGravity(target.getGravity() * 2.0);
                target.setEffectTime(1.2F);
                break;
            case 12:
                // builds on the level 11 unit
                target = this.createUnit(target, 11, element);
                target.setHeight(target.getAvailableHeight() * 1.2000000476837158);
                // These factors stack on level 11's, so hp ends at 3.5 × 2.5 = 8.75 times the
                // template, e.g. 100 becomes 875.
                target.setMaxHp(target.getMaxHp() * 2.5);
                target.setMaxArmor(target.getMaxArmor() * 1.5);
                target.setStamina(target.getStamina() * 1.5);
                target.setWidth(target.getAvailableWidth() * 1.5);
                target.setDepthRange(target.getDepthRange() * 4.0);
                target.setExperience(target.getExperience() * 3L);
                target.setCooldown(target.getCooldown() * 3.0);
                target.setGravity(target.getGravity() * 3.0);
                target.setEffectTime(1.5F);
                // scale is set before applyHitbox so the hitbox is built with the 1.5 value.
                target.scale = 1.5F;
                EnemyTable.applyHitbox(target);
                break;
            case 15:
                target = this.createUnit(target, 11, element);
                target.imageId = R.drawable.unit_enemy2_n2;
                // The image is swapped before scaleStats, which receives the finished level 11
                // stats.
                this.scaleStats(target);
                break;
            case 16:
                target = this.createUnit(target, 12, element);
                target.imageId = R.drawable.unit_enemy2_n2;
                this.scaleStats(target);
                break;
            default:
                break;
        }

        return target;
    }

}
