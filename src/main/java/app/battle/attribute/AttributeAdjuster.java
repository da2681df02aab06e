/*
 * Rescales a UnitState's stats in place by a set of multipliers chosen from an integer level, then
 * refills current hp, armor and power to the new maxima. adjustForPattern handles levels 28 and
 * 29, sets scale and reapplies the hitbox on every path. adjustLevel2 handles a wider range of
 * levels, has no scale or hitbox step, and logs an unknown level. Both read each stat through its
 * getter and write it back, so calling either one twice compounds the multipliers.
 */
package app.battle.attribute;

import v01.MD.util.DebugLog;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;

public final class AttributeAdjuster {

    /**
     * These are public and non-final, so any code can change them at run time.
     */
    public static float attackSpeedFactor=1.2f;
    public static float hpFactor=24.0f;
    public static float mpFactor=4.0f;
    public static float defenseFactor=24.0f;
    public static float staminaFactor=4.0f;

    /**
     * Level 28 roughly triples most stats and sets scale 1.5, and level 29 multiplies much harder
     * and halves speed; any other level leaves stats and scale alone but still reapplies the
     * hitbox and refills, e.g. a unit with 200 max hp at level 29 ends with 200 × 10 × 10 = 20000.
     */
    public static void adjustForPattern(UnitState unit, int defaultLevel) {
        switch (defaultLevel) {
            case 28:
                // scale is set before the stat lines so that applyHitboxScaled below sees the new
                // value.
                unit.scale = 1.5f;
                unit.setHeight(unit.getAvailableHeight() * 3.0);
                unit.setMaxHp(unit.getMaxHp() * 3.0);
                unit.setMaxArmor(unit.getMaxArmor() * 3.0);
                unit.setStamina(unit.getStamina() * 3.0);
                unit.setWidth(unit.getAvailableWidth() * 1.2000000476837158);
                unit.setDepthRange(unit.getDepthRange() * 3.0);
                // Experience is a long multiplied in integer arithmetic, so nothing is rounded
                // here.
                unit.setExperience(unit.getExperience() * 3L);
                unit.setCooldown(unit.getCooldown() * 3.0);
                unit.setGravity(unit.getGravity() * 3.0);
                break;
            case 29:
                unit.scale = 3.0f;
                // Level 29 adds a factor of ten to every stat: height rises 50-fold, hp, armor and
                // stamina 100-fold, and depth range, cooldown, gravity and experience 30-fold.
                unit.setHeight(unit.getAvailableHeight() * 5.0 * 10.0);
                unit.setMaxHp(unit.getMaxHp() * 10.0 * 10.0);
                unit.setMaxArmor(unit.getMaxArmor() * 10.0 * 10.0);
                unit.setStamina(unit.getStamina() * 10.0 * 10.0);
                unit.setWidth(unit.getAvailableWidth() * 1.2000000476837158 * 10.0);
                unit.setDepthRange(unit.getDepthRange() * 3.0 * 10.0);
                unit.setExperience(unit.getExperience() * 3L * 10L);
                unit.setCooldown(unit.getCooldown() * 3.0 * 10.0);
                unit.setGravity(unit.getGravity() * 3.0 * 10.0);
                // Speed is the only stat lowered, halved as a float, e.g. 4.0 becomes 2.0.
                unit.setSpeed(unit.getSpeed() * 0.5f);
                break;
            default:
                break;
        }
        // This runs for every level, including unmatched ones, which keep whatever scale the unit
        // already carries.
        EnemyTable.applyHitboxScaled(unit, unit.scale);
        // refill current values to the new maxima
        unit.setHp(unit.getMaxHp());
        unit.setArmor(unit.getMaxArmor());
        // Power is refilled from stamina rather than from a separate maximum.
        unit.setPower(unit.getStamina());
    }

    /**
     * Applies one fixed set of multipliers chosen by level; level 1 and unknown levels leave stats
     * untouched, but both still end with the refill.
     */
    public static void adjustLevel2(UnitState unit, int defaultLevel) {
        switch (defaultLevel) {
            // Level 1 changes nothing, so only the refill below runs and restores hp, armor and
            // power to full.
            case 1:
                break;
            // Levels 20 and 35 apply the same multipliers: double hp, armor, stamina, depth range
            // and cooldown, 1.5 times height, and twenty times experience and gravity.
            case 20:
                unit.setHeight(unit.getAvailableHeight() * 1.5);
                unit.setMaxHp(unit.getMaxHp() * 2.0);
                unit.setMaxArmor(unit.getMaxArmor() * 2.0);
                unit.setStamina(unit.getStamina() * 2.0);
                unit.setWidth(unit.getAvailableWidth() * 1.2000000476837158);
                unit.setDepthRange(unit.getDepthRange() * 2.0);
                unit.setExperience(unit.getExperience() * 20L);
                unit.setCooldown(unit.getCooldown() * 2.0);
                unit.setGravity(unit.getGravity() * 20.0);
                break;
            case 35:
                unit.setHeight(unit.getAvailableHeight() * 1.5);
                unit.setMaxHp(unit.getMaxHp() * 2.0);
                unit.setMaxArmor(unit.getMaxArmor() * 2.0);
                unit.setStamina(unit.getStamina() * 2.0);
                unit.setWidth(unit.getAvailableWidth() * 1.2000000476837158);
                unit.setDepthRange(unit.getDepthRange() * 2.0);
                unit.setExperience(unit.getExperience() * 20L);
                unit.setCooldown(unit.getCooldown() * 2.0);
                unit.setGravity(unit.getGravity() * 20.0);
                break;
            case 60:
                // Level 60 uses a factor of about 2.4 on most stats, e.g. 100 max hp becomes about
                // 240.
                unit.setHeight(unit.getAvailableHeight() * 1.7999999523162842);
                unit.setMaxHp(unit.getMaxHp() * 2.4000000953674316);
                unit.setMaxArmor(unit.getMaxArmor() * 2.4000000953674316);
                unit.setStamina(unit.getStamina() * 2.4000000953674316);
                unit.setWidth(unit.getAvailableWidth() * 1.2000000476837158);
                unit.setDepthRange(unit.getDepthRange() * 2.4000000953674316);
                // The product is a float, so the cast to long truncates toward zero; since 2.4 ×
                // 2.5 is about 6, an experience of 10 gives about 60.
                unit.setExperience((long) (unit.getExperience() * 2.4F * 2.5F));
                unit.setCooldown(unit.getCooldown() * 2.4000000953674316);
                // Gravity gets the same 2.4 × 2.5 factor as experience but stays in double
                // precision.
                unit.setGravity(unit.getGravity() * 2.4000000953674316 * 2.5);
                break;
            case 100:
                unit.setHeight(unit.getAvailableHeight() * 5.400000095367432);
                // Level 100 multiplies hp by 24 × 2.4 × 3, about 172.8, so 100 max hp becomes
                // roughly 17280; armor and stamina use 4 × 2.4 × 3, about 28.8.
                unit.setMaxHp(unit.getMaxHp() * 24.0 * 2.4000000953674316 * 3.0);
                unit.setMaxArmor(unit.getMaxArmor() * 4.0 * 2.4000000953674316 * 3.0);
                unit.setStamina(unit.getStamina() * 4.0 * 2.4000000953674316 * 3.0);
                unit.setWidth(unit.getAvailableWidth() * 1.2000000476837158 * 1.2000000476837158);
                unit.setDepthRange(unit.getDepthRange() * 24.0 * 2.4000000953674316 * 3.0);
                // Experience grows 3 × 10 × 3 = 90-fold in long arithmetic.
                unit.setExperience(unit.getExperience() * 3L * 10L * 3L);
                unit.setCooldown(unit.getCooldown() * 3.0 * 10.0);
                unit.setGravity(unit.getGravity() * 3.0 * 10.0 * 3.0);
                break;
            case 150:
                unit.setHeight(unit.getAvailableHeight() * 5.0);
                // From level 150 up, hp and depth range share a single factor, and so do armor and
                // stamina.
                unit.setMaxHp(unit.getMaxHp() * 170.0);
                unit.setMaxArmor(unit.getMaxArmor() * 30.0);
                unit.setStamina(unit.getStamina() * 30.0);
                unit.setWidth(unit.getAvailableWidth() * 1.399999976158142);
                unit.setDepthRange(unit.getDepthRange() * 170.0);
                // 3 × 15 × 5 gives 225 times the experience.
                unit.setExperience(unit.getExperience() * 3L * 15L * 5L);
                unit.setCooldown(unit.getCooldown() * 3.0 * 15.0);
                unit.setGravity(unit.getGravity() * 3.0 * 15.0 * 5.0);
                break;
            case 200:
                unit.setHeight(unit.getAvailableHeight() * 6.0);
                unit.setMaxHp(unit.getMaxHp() * 120.0);
                unit.setMaxArmor(unit.getMaxArmor() * 25.0);
                unit.setStamina(unit.getStamina() * 25.0);
                unit.setWidth(unit.getAvailableWidth() * 1.399999976158142);
                unit.setDepthRange(unit.getDepthRange() * 120.0);
                // Mixing the long product with 0.3F promotes it to float before the cast, so the
                // 90-fold result is cut to about 27-fold and then truncated.
                unit.setExperience((long) (unit.getExperience() * 3L * 30L * 0.3F));
                unit.setCooldown(unit.getCooldown() * 3.0 * 30.0);
                unit.setGravity(unit.getGravity() * 3.0 * 30.0 * 0.30000001192092896);
                break;
            case 300:
                unit.setHeight(unit.getAvailableHeight() * 6.0);
                unit.setMaxHp(unit.getMaxHp() * 360.0);
                unit.setMaxArmor(unit.getMaxArmor() * 30.0);
                unit.setStamina(unit.getStamina() * 30.0);
                unit.setWidth(unit.getAvailableWidth() * 1.399999976158142);
                unit.setDepthRange(unit.getDepthRange() * 360.0);
                // Experience works the same way here: 120-fold in long, then × 1.2 in float, about
                // 144-fold.
                unit.setExperience((long) (unit.getExperience() * 3L * 40L * 1.2F));
                unit.setCooldown(unit.getCooldown() * 3.0 * 40.0);
                unit.setGravity(unit.getGravity() * 3.0 * 40.0 * 1.2000000476837158);
                break;
            case 400:
                unit.setHeight(unit.getAvailableHeight() * 10.0);
                unit.setMaxHp(unit.getMaxHp() * 480.0);
                unit.setMaxArmor(unit.getMaxArmor() * 40.0);
                unit.setStamina(unit.getStamina() * 40.0);
                unit.setWidth(unit.getAvailableWidth() * 2.0);
                unit.setDepthRange(unit.getDepthRange() * 480.0);
                // Level 400 gives 900 times the experience and, through 3 × 1000 × 0.8, 2400 times
                // the gravity, while cooldown rises 300-fold.
                unit.setExperience(unit.getExperience() * 3L * 100L * 3L);
                unit.setCooldown(unit.getCooldown() * 3.0 * 100.0);
                unit.setGravity(unit.getGravity() * 3.0 * 1000.0 * 0.800000011920929);
                break;
            default:
                // Unknown levels are only logged; the method goes on to the refill with stats
                // unchanged.
                DebugLog.log("error -- EP_Attribute_Adjust  AdjustLevel2 -- error");
                break;
        }
        // refill current values to the new maxima
        unit.setHp(unit.getMaxHp());
        unit.setArmor(unit.getMaxArmor());
        unit.setPower(unit.getStamina());
    }
}
