/*
 * Holds three static helpers that multiply a unit's stats in place and return the same instance,
 * which lets the factories chain or nest them. scaleLarge and scaleHuge both raise max HP, armor,
 * stamina, width, depth range, experience, cooldown and gravity, by different factors. scaleHuge
 * also sets scale to 3.0. scaleSmall reduces only height, max HP and depth range.
 */
package v01.MD.s.b.stages;

import v01.MD.enemy.UnitState;

public final class Scales {

	public static UnitState scaleLarge(final UnitState unit) {
		// The new height is based on getAvailableHeight, not on a stored height.
		unit.setHeight(unit.getAvailableHeight()*3.0);
		unit.setMaxHp(unit.getMaxHp()*5.0);
		unit.setMaxArmor(unit.getMaxArmor()*4.0);
		unit.setStamina(unit.getStamina()*8.0);
		unit.setWidth(unit.getAvailableWidth()*1.5);
		unit.setDepthRange(unit.getDepthRange()*1.8f);
		// Experience is multiplied by a long literal, so the product is computed as a long.
		unit.setExperience(unit.getExperience()*5L);
		unit.setCooldown(unit.getCooldown()*5.0);
		unit.setGravity(unit.getGravity()*5.0);
		return unit;
	}
	
	public static UnitState scaleSmall(final UnitState unit) {
		unit.setHeight(unit.getAvailableHeight()*0.6f);
		unit.setMaxHp(unit.getMaxHp()*0.75);
		unit.setDepthRange(unit.getDepthRange()*0.6f);
		return unit;
	}
	
	public static UnitState scaleHuge(final UnitState unit) {
		unit.setMaxHp(unit.getMaxHp()*7.5);
		unit.setMaxArmor(unit.getMaxArmor()*10.0);
		unit.setStamina(unit.getStamina()*15.0);
		unit.setWidth(unit.getAvailableWidth()*1.5);
		unit.setDepthRange(unit.getDepthRange()*22.0f);
		unit.setExperience(unit.getExperience()*6L);
		unit.setCooldown(unit.getCooldown()*6.0);
		unit.setGravity(unit.getGravity()*6.0);
		// The factories' margin formulas depend on this value: at 3.0, scale*12 gives 36.
		unit.scale = 3.0f;
		return unit;
	}
	
}
