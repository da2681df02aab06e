/*
 * Provides a static in-place stat multiplier and the abstract builder signature for making a unit
 * from a base state, a level and an element.
 */
package v01.MD.enemy;

import v01.MD.dungeon.Element;

public abstract class UnitUpgrade {
    public static void scaleStats(final UnitState out) {
        out.setHeight(out.getAvailableHeight() * 1.2F);
        out.setMaxHp(out.getMaxHp() * 2);
        // Armor is multiplied by 1.44 here, and stamina below by 2.4.
        out.setMaxArmor(out.getMaxArmor() * 1.2F * 1.2F);
        out.setStamina(out.getStamina() * 2 * 1.2F);
        out.setWidth(out.getAvailableWidth() * 1.2F);
        out.setDepthRange(out.getDepthRange() * 2);
        out.setExperience(out.getExperience() * 2);

        out.setCooldown(out.getCooldown() * 2);
        out.setGravity(out.getGravity() * 2);
        out.setEffectTime(1.2F);
    }
    public abstract UnitState createUnit(UnitState basePlayer, int level, Element element);
}
