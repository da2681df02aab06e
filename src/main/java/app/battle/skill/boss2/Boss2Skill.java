/*
 * Builds the level 11 variant of a boss unit by loading the base template from row unitIndex,
 * column 0 of EnemyTable.units into the given target, assigning its image and multiplying its
 * stats in place. Any other level returns target unchanged.
 */
package app.battle.skill.boss2;

import v01.MD.R;
import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class Boss2Skill extends UnitUpgrade {
    /**
     * Row index into EnemyTable.units, read through getValue each time a unit is built.
     */
    protected EncryptedInt unitIndex = new EncryptedInt(10);

    @Override
    public final UnitState createUnit(UnitState target, int level, Element element) {
        switch (level) {
            case 11:
                target.applyFrom(1, EnemyTable.units[this.unitIndex.getValue()][0]);
                target.imageId = R.drawable.unit_enemy_boss2_n1;
                target.setHeight(target.getAvailableHeight() * 3.0 * 1.2000000476837158);
                // Hit points rise 30-fold, e.g. 50 becomes 1500, while experience grows 9-fold and
                // cooldown and gravity 12-fold.
                target.setMaxHp(target.getMaxHp() * 6.0 * 5.0);
                target.setMaxArmor(target.getMaxArmor() * 4.0 * 1.2000000476837158 * 1.2000000476837158);
                target.setStamina(target.getStamina() * 4.0 * 2.0 * 1.2000000476837158);
                target.setWidth(target.getAvailableWidth() * 1.399999976158142 * 1.2000000476837158);
                target.setDepthRange(target.getDepthRange() * 4.800000190734863 * 4.0);
                target.setExperience(target.getExperience() * 3L * 3L);
                target.setCooldown(target.getCooldown() * 4.0 * 3.0);
                target.setGravity(target.getGravity() * 4.0 * 3.0);
                target.setEffectTime(1.6800001F);
        }

        return target;
    }
}
