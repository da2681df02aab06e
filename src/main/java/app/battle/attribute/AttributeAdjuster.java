package app.battle.attribute;

import v01.MD.util.DebugLog;
import v01.MD.enemy.EnemyTable;
import v01.MD.enemy.UnitState;

/**
 * Static stat multipliers applied to a UnitState in place. Each method ends by refilling HP, MP
 * and stamina, so current values match the new maxima.
 */
public final class AttributeAdjuster {

    /**
     * No method here reads these fields. The 1.2000000476837158 literals equal 1.2f widened to
     * double, and case 100 repeats 24.0 and 4.0 as literals, so editing a field does not change
     * either method.
     */
    public static float attackSpeedFactor=1.2f;
    public static float hpFactor=24.0f;
    public static float mpFactor=4.0f;
    public static float defenseFactor=24.0f;
    public static float staminaFactor=4.0f;

    /**
     * Only levels 28 and 29 change stats. Any other level keeps stats and scale, but still
     * reapplies the hitbox with the current scale and refills the pools.
     */
    public static void adjustLevel1(UnitState unit, int defaultLevel) {
        switch (defaultLevel) {
            case 28:
                unit.scale = 1.5f;
                unit.setAttack(unit.getAttack() * 3.0);
                unit.setMaxHp(unit.getMaxHp() * 3.0);
                unit.setMaxMp(unit.getMaxMp() * 3.0);
                unit.setMaxStamina(unit.getMaxStamina() * 3.0);
                unit.setAttackSpeed(unit.getAttackSpeed() * 1.2000000476837158);
                unit.setDefense(unit.getDefense() * 3.0);
                unit.setExp(unit.getExp() * 3L);
                unit.setMagicPower(unit.getMagicPower() * 3.0);
                unit.setGold(unit.getGold() * 3.0);
                break;
            case 29:
                // Combined factors: attack ×50, HP, MP and stamina ×100, defense and magic ×30,
                // attack speed about ×12, exp and gold ×30, and move speed halved.
                unit.scale = 3.0f;
                unit.setAttack(unit.getAttack() * 5.0 * 10.0);
                unit.setMaxHp(unit.getMaxHp() * 10.0 * 10.0);
                unit.setMaxMp(unit.getMaxMp() * 10.0 * 10.0);
                unit.setMaxStamina(unit.getMaxStamina() * 10.0 * 10.0);
                unit.setAttackSpeed(unit.getAttackSpeed() * 1.2000000476837158 * 10.0);
                unit.setDefense(unit.getDefense() * 3.0 * 10.0);
                // Long multiplication wraps silently on overflow; exp 1000 gives 30000.
                unit.setExp(unit.getExp() * 3L * 10L);
                unit.setMagicPower(unit.getMagicPower() * 3.0 * 10.0);
                unit.setGold(unit.getGold() * 3.0 * 10.0);
                unit.setMoveSpeed(unit.getMoveSpeed() * 0.5f);
                break;
            default:
                break;
        }
        // Runs after scale is set, so the hitbox follows the new size.
        EnemyTable.applyHitboxScaled(unit, unit.scale);
        // refill current values to the new maxima
        unit.setHp(unit.getMaxHp());
        unit.setMp(unit.getMaxMp());
        unit.setStamina(unit.getMaxStamina());
    }

    /**
     * Unlike adjustLevel1, this never touches scale or hitbox. Level 1 and unknown levels leave
     * stats as they are (unknown ones log first), but both still refill the pools.
     */
    public static void adjustLevel2(UnitState unit, int defaultLevel) {
        switch (defaultLevel) {
            case 1:
                break;
            case 20:
                unit.setAttack(unit.getAttack() * 1.5);
                unit.setMaxHp(unit.getMaxHp() * 2.0);
                unit.setMaxMp(unit.getMaxMp() * 2.0);
                unit.setMaxStamina(unit.getMaxStamina() * 2.0);
                unit.setAttackSpeed(unit.getAttackSpeed() * 1.2000000476837158);
                unit.setDefense(unit.getDefense() * 2.0);
                unit.setExp(unit.getExp() * 20L);
                unit.setMagicPower(unit.getMagicPower() * 2.0);
                unit.setGold(unit.getGold() * 20.0);
                break;
            case 35:
                unit.setAttack(unit.getAttack() * 1.5);
                unit.setMaxHp(unit.getMaxHp() * 2.0);
                unit.setMaxMp(unit.getMaxMp() * 2.0);
                unit.setMaxStamina(unit.getMaxStamina() * 2.0);
                unit.setAttackSpeed(unit.getAttackSpeed() * 1.2000000476837158);
                unit.setDefense(unit.getDefense() * 2.0);
                unit.setExp(unit.getExp() * 20L);
                unit.setMagicPower(unit.getMagicPower() * 2.0);
                unit.setGold(unit.getGold() * 20.0);
                break;
            case 60:
                unit.setAttack(unit.getAttack() * 1.7999999523162842);
                unit.setMaxHp(unit.getMaxHp() * 2.4000000953674316);
                unit.setMaxMp(unit.getMaxMp() * 2.4000000953674316);
                unit.setMaxStamina(unit.getMaxStamina() * 2.4000000953674316);
                unit.setAttackSpeed(unit.getAttackSpeed() * 1.2000000476837158);
                unit.setDefense(unit.getDefense() * 2.4000000953674316);
                // A long times a float yields a float, so exp loses precision above 2^24 before
                // the cast truncates. Exp 100 gives 240 × 2.5 = 600.
                unit.setExp((long) (unit.getExp() * 2.4F * 2.5F));
                unit.setMagicPower(unit.getMagicPower() * 2.4000000953674316);
                unit.setGold(unit.getGold() * 2.4000000953674316 * 2.5);
                break;
            case 100:
                unit.setAttack(unit.getAttack() * 5.400000095367432);
                // HP and defense come to about ×172.8, MP and stamina ×28.8, attack speed ×1.44,
                // and exp and gold ×90.
                unit.setMaxHp(unit.getMaxHp() * 24.0 * 2.4000000953674316 * 3.0);
                unit.setMaxMp(unit.getMaxMp() * 4.0 * 2.4000000953674316 * 3.0);
                unit.setMaxStamina(unit.getMaxStamina() * 4.0 * 2.4000000953674316 * 3.0);
                unit.setAttackSpeed(unit.getAttackSpeed() * 1.2000000476837158 * 1.2000000476837158);
                unit.setDefense(unit.getDefense() * 24.0 * 2.4000000953674316 * 3.0);
                unit.setExp(unit.getExp() * 3L * 10L * 3L);
                unit.setMagicPower(unit.getMagicPower() * 3.0 * 10.0);
                unit.setGold(unit.getGold() * 3.0 * 10.0 * 3.0);
                break;
            case 150:
                unit.setAttack(unit.getAttack() * 5.0);
                unit.setMaxHp(unit.getMaxHp() * 170.0);
                unit.setMaxMp(unit.getMaxMp() * 30.0);
                unit.setMaxStamina(unit.getMaxStamina() * 30.0);
                unit.setAttackSpeed(unit.getAttackSpeed() * 1.399999976158142);
                unit.setDefense(unit.getDefense() * 170.0);
                unit.setExp(unit.getExp() * 3L * 15L * 5L);
                unit.setMagicPower(unit.getMagicPower() * 3.0 * 15.0);
                unit.setGold(unit.getGold() * 3.0 * 15.0 * 5.0);
                break;
            case 200:
                unit.setAttack(unit.getAttack() * 6.0);
                unit.setMaxHp(unit.getMaxHp() * 120.0);
                unit.setMaxMp(unit.getMaxMp() * 25.0);
                unit.setMaxStamina(unit.getMaxStamina() * 25.0);
                unit.setAttackSpeed(unit.getAttackSpeed() * 1.399999976158142);
                unit.setDefense(unit.getDefense() * 120.0);
                // The integer product comes first, then the float scale. Exp 10 gives 900 × 0.3f =
                // 270 after truncation.
                unit.setExp((long) (unit.getExp() * 3L * 30L * 0.3F));
                unit.setMagicPower(unit.getMagicPower() * 3.0 * 30.0);
                unit.setGold(unit.getGold() * 3.0 * 30.0 * 0.30000001192092896);
                break;
            case 300:
                unit.setAttack(unit.getAttack() * 6.0);
                unit.setMaxHp(unit.getMaxHp() * 360.0);
                unit.setMaxMp(unit.getMaxMp() * 30.0);
                unit.setMaxStamina(unit.getMaxStamina() * 30.0);
                unit.setAttackSpeed(unit.getAttackSpeed() * 1.399999976158142);
                unit.setDefense(unit.getDefense() * 360.0);
                // Exp 10 gives 1200 × 1.2f = 1440 after truncation.
                unit.setExp((long) (unit.getExp() * 3L * 40L * 1.2F));
                unit.setMagicPower(unit.getMagicPower() * 3.0 * 40.0);
                unit.setGold(unit.getGold() * 3.0 * 40.0 * 1.2000000476837158);
                break;
            case 400:
                unit.setAttack(unit.getAttack() * 10.0);
                unit.setMaxHp(unit.getMaxHp() * 480.0);
                unit.setMaxMp(unit.getMaxMp() * 40.0);
                unit.setMaxStamina(unit.getMaxStamina() * 40.0);
                unit.setAttackSpeed(unit.getAttackSpeed() * 2.0);
                unit.setDefense(unit.getDefense() * 480.0);
                unit.setExp(unit.getExp() * 3L * 100L * 3L);
                unit.setMagicPower(unit.getMagicPower() * 3.0 * 100.0);
                // Gold works out to ×2400.
                unit.setGold(unit.getGold() * 3.0 * 1000.0 * 0.800000011920929);
                break;
            default:
                DebugLog.log("error -- EP_Attribute_Adjust  AdjustLevel2 -- error");
                break;
        }
        // refill current values to the new maxima
        unit.setHp(unit.getMaxHp());
        unit.setMp(unit.getMaxMp());
        unit.setStamina(unit.getMaxStamina());
    }
}
