/*
 * Builds the special enemy of level 13 from row unitIndex, column 2 of EnemyTable.units, and
 * builds level 17 as that unit passed through the inherited scaleStats; other levels return target
 * unchanged.
 */
package app.battle.skill.enemy3;

import v01.MD.R;
import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class Enemy3SpecialSkill extends UnitUpgrade {
  protected EncryptedInt unitIndex = new EncryptedInt(1);

  @Override
  public final UnitState createUnit(UnitState target, int level, Element element) {
    switch (level) {
      case 13:
        target.applyFrom(1, EnemyTable.units[this.unitIndex.getValue()][2]);
        target.imageId = R.drawable.unit_enemy3_n1_sp1;
        // Height rises 20-fold and hp 30-fold, while speed doubles below, e.g. from 3.0 to 6.0.
        target.setHeight(target.getAvailableHeight() * 20.0);
        target.setMaxHp(target.getMaxHp() * 30.0);
        target.setMaxArmor(target.getMaxArmor() * 1.2000000476837158 * 2.0);
        target.setStamina(target.getStamina() * 2.0 * 3.0);
        target.setWidth(target.getAvailableWidth() * 3.0);
        target.setDepthRange(target.getDepthRange() * 20.0);
        target.setExperience(target.getExperience() * 30L);
        target.setCooldown(target.getCooldown() * 20.0);
        target.setGravity(target.getGravity() * 20.0);
        target.setEffectTime(5.0F);
        target.setSpeed(target.getSpeed() * 2.0F);
        target.scale = 1.8F;
        EnemyTable.applyHitbox(target);
        break;
      case 17:
        // Builds level 13 into target in place, so the ignored return value is that same object.
        this.createUnit(target, 13, element);
        this.scaleStats(target);
    }

    return target;
  }
}
