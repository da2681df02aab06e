/*
 * Builds enemy units of levels 11, 12, 15 and 16 from row unitIndex, column 2 of EnemyTable.units,
 * changing and returning the given UnitState. Level 11 loads the template, and the others start
 * from 11 or 12 by recursion. Level 12 adds further multipliers and a 1.5 scale, while 15 and 16
 * swap the image and call the inherited scaleStats. Unlisted levels return target as passed.
 */
package app.battle.skill.enemy3;

import v01.MD.R;
import app.util.EncryptedInt;
import v01.MD.dungeon.Element;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;
import v01.MD.enemy.UnitUpgrade;

public final class Enemy3Skill extends UnitUpgrade {

	protected EncryptedInt unitIndex = new EncryptedInt(1);

	@Override
	public final UnitState createUnit(UnitState target, int level, Element element) {

		switch (level) {
			case 11:
				target.applyFrom(1, EnemyTable.units[this.unitIndex.getValue()][2]);
				target.imageId = R.drawable.unit_enemy3_n1;
				target.setHeight(target.getAvailableHeight() * 1.2000000476837158);
				target.setMaxHp(target.getMaxHp() * 3.5);
				target.setMaxArmor(target.getMaxArmor() * 1.2000000476837158 * 1.2000000476837158);
				target.setStamina(target.getStamina() * 2.0 * 1.2000000476837158);
				target.setWidth(target.getAvailableWidth() * 1.2000000476837158);
				target.setDepthRange(target.getDepthRange() * 2.0);
				target.setExperience((long) ((int) (target.getExperience() * 3.5)));
				// Cooldown and gravity are tripled here, so a level 12 unit ends at 3 × 3 = 9
				// times the template.
				target.setCooldown(target.getCooldown() * 3.0);
				target.setGravity(target.getGravity() * 3.0);
				target.setEffectTime(1.2F);
				break;
			case 12:
				// builds on the level 11 unit
				target = this.createUnit(target, 11, element);
				target.setHeight(target.getAvailableHeight() * 1.2000000476837158);
				// Stacked on level 11, hp reaches 3.5 × 5 = 17.5 times the template and depth
				// range 2 × 6 = 12 times.
				target.setMaxHp(target.getMaxHp() * 5.0);
				target.setMaxArmor(target.getMaxArmor() * 1.5);
				target.setStamina(target.getStamina() * 1.5);
				target.setWidth(target.getAvailableWidth() * 1.5);
				target.setDepthRange(target.getDepthRange() * 6.0);
				// The long product is narrowed to int and widened back, e.g. an experience of 10
				// becomes 50.
				target.setExperience((long) ((int) (target.getExperience() * 5L)));
				target.setCooldown(target.getCooldown() * 3.0);
				target.setGravity(target.getGravity() * 3.0);
				target.setEffectTime(1.5F);
				target.scale = 1.5F;
				EnemyTable.applyHitbox(target);
				break;
			case 15:
				target = this.createUnit(target, 11, element);
				target.imageId = R.drawable.unit_enemy3_n2;
				this.scaleStats(target);
				break;
			case 16:
				target = this.createUnit(target, 12, element);
				target.imageId = R.drawable.unit_enemy3_n2;
				this.scaleStats(target);
				break;
		}

		return target;
	}


}
