/*
 * Holds one set of stats that drive drops, each stored in an EncryptedFloat, and picks a tower
 * type from weighted bonuses. DropManager adds attack, defense, speed and luck to its chances, and
 * scaleBase scales those four together, which StatsList applies across many entries. copy builds
 * an independent instance. applyDropRarity draws one number against the cumulative weights from
 * bonusSum.
 */
package v01.MD.ad.drop;

import app.core.GlobalState;
import app.util.EncryptedFloat;
import app.tower.Tower;

public final class PlayerStats {
    private EncryptedFloat attack = new EncryptedFloat(0.0f);
    private EncryptedFloat blockRate = new EncryptedFloat(0.1f);
    private EncryptedFloat bonusLevel1 = new EncryptedFloat(1.0f);
    private EncryptedFloat bonusLevel2 = new EncryptedFloat(1.0f);
    private EncryptedFloat bonusLevel3 = new EncryptedFloat(1.0f);
    private EncryptedFloat bonusLevel4 = new EncryptedFloat(1.0f);
    private EncryptedFloat bonusLevel5 = new EncryptedFloat(1.0f);
    private EncryptedFloat bonusLevel6 = new EncryptedFloat(1.0f);
    private EncryptedFloat critRate = new EncryptedFloat(0.55f);
    private EncryptedFloat defense = new EncryptedFloat(0.0f);
    private EncryptedFloat dodgeRate = new EncryptedFloat(0.35f);
    public EncryptedFloat growthAtk = new EncryptedFloat(1.0f);
    public EncryptedFloat growthDef = new EncryptedFloat(1.0f);
    public EncryptedFloat growthHp = new EncryptedFloat(2.0f);
    public EncryptedFloat growthLuck = new EncryptedFloat(1.0f);
    public EncryptedFloat growthMag = new EncryptedFloat(1.0f);
    public EncryptedFloat growthSkill = new EncryptedFloat(1.0f);
    public EncryptedFloat growthSpd = new EncryptedFloat(1.0f);
    private EncryptedFloat luck = new EncryptedFloat(0.0f);
    private EncryptedFloat speed = new EncryptedFloat(0.0f);

    /**
     * The constructors set attack, then defense, then speed. Any stat not given keeps its field
     * default, which is zero for the four base stats.
     */
    public PlayerStats(float attackValue) {
        attack.setValue(attackValue);
    }

    public PlayerStats(float attackValue, float defenseValue) {
        attack.setValue(attackValue);
        defense.setValue(defenseValue);
    }

    public PlayerStats(float attackValue, float defenseValue, float speedValue) {
        attack.setValue(attackValue);
        defense.setValue(defenseValue);
        speed.setValue(speedValue);
    }

    public final void setLuck(float luckValue) {
        luck.setValue(luckValue);
    }

    public final void setCritRates(float crit, float dodge, float block) {
        critRate.setValue(crit);
        dodgeRate.setValue(dodge);
        blockRate.setValue(block);
    }

    public final void setWeights(float hp, float atk, float def, float spd, float mag, float luckGrowth) {
        growthHp.setValue(hp);
        growthAtk.setValue(atk);
        growthDef.setValue(def);
        growthSpd.setValue(spd);
        growthMag.setValue(mag);
        growthLuck.setValue(luckGrowth);
    }

    public final void setBonuses(float level1, float level2, float level3, float level4, float level5, float level6) {
        bonusLevel1.setValue(level1);
        bonusLevel2.setValue(level2);
        bonusLevel3.setValue(level3);
        bonusLevel4.setValue(level4);
        bonusLevel5.setValue(level5);
        bonusLevel6.setValue(level6);
    }

    /**
     * Scales only attack, defense, speed and luck, leaving rates, growth weights and bonuses
     * alone. A factor of 2 therefore doubles what DropManager adds from these stats.
     */
    public final void scaleBase(float factor) {
        attack.multiplyValue(factor);
        defense.multiplyValue(factor);
        speed.multiplyValue(factor);
        luck.multiplyValue(factor);
    }

    public final float getAttack() {
        return attack.getValue();
    }

    public final float getDefense() {
        return defense.getValue();
    }

    public final float getSpeed() {
        return speed.getValue();
    }

    public final float getLuck() {
        return luck.getValue();
    }

    public final float getCritRate() {
        return critRate.getValue();
    }

    public final float getDodgeRate() {
        return dodgeRate.getValue();
    }

    /**
     * Each value is written into the new object's own EncryptedFloat fields, which its
     * initializers create, so later changes to one copy don't reach the other.
     */
    public final PlayerStats copy() {
        PlayerStats playerStats = new PlayerStats(attack.getValue());
        playerStats.defense.setValue(defense.getValue());
        playerStats.speed.setValue(speed.getValue());
        playerStats.setLuck(luck.getValue());
        playerStats.setCritRates(critRate.getValue(), dodgeRate.getValue(), blockRate.getValue());
        playerStats.setWeights(growthHp.getValue(), growthAtk.getValue(), growthDef.getValue(), growthSpd.getValue(), growthMag.getValue(), growthLuck.getValue());
        // setWeights has no parameter for growthSkill, so growthSkill is copied separately.
        playerStats.growthSkill.setValue(growthSkill.getValue());
        playerStats.setBonuses(bonusLevel1.getValue(), bonusLevel2.getValue(), bonusLevel3.getValue(), bonusLevel4.getValue(), bonusLevel5.getValue(), bonusLevel6.getValue());
        return playerStats;
    }

    /**
     * Draws a value in [0, bonusSum(tier)) and sets tower.type to the first type whose cumulative
     * weight exceeds it, in the order 0, 5, 1, 2, 3, 4, so tier limits which types can win. With
     * all bonuses at 1 and tier 3, the draw lies in [0, 3): below 1 gives type 0, below 2 gives
     * type 5, and otherwise type 1.
     */
    public static void applyDropRarity(Tower tower, int tier, PlayerStats playerStats) {
        float roll = ((float) GlobalState.randomGenerator.nextDouble()) * bonusSum(tier, playerStats);
        if (roll < bonusSum(1, playerStats)) {
            tower.type.setValue(0);
        } else if (roll < bonusSum(2, playerStats)) {
            tower.type.setValue(5);
        } else if (roll < bonusSum(3, playerStats)) {
            tower.type.setValue(1);
        } else if (roll < bonusSum(4, playerStats)) {
            tower.type.setValue(2);
        } else if (roll < bonusSum(5, playerStats)) {
            tower.type.setValue(3);
        } else if (roll < bonusSum(6, playerStats)) {
            // If no branch matches, for example when weights are negative, tower.type keeps its
            // previous value.
            tower.type.setValue(4);
        }
    }

    // Cumulative weight up to the given tier; the cases fall through on purpose.
    private static float bonusSum(int tier, PlayerStats playerStats) {
        float value;
        float f = 0.0f;
        // Tier 1 sums bonusLevel1, and each higher tier adds one more weight in the order
        // bonusLevel6, 2, 3, 4, 5, so tier 6 sums all six. Any other tier gives 0, which makes the
        // draw in applyDropRarity 0.
        switch (tier) {
            case 6:
                f = 0.0f + playerStats.bonusLevel5.getValue();
            case 5:
                f += playerStats.bonusLevel4.getValue();
            case 4:
                f += playerStats.bonusLevel3.getValue();
            case 3:
                f += playerStats.bonusLevel2.getValue();
            case 2:
                f += playerStats.bonusLevel6.getValue();
            case 1:
                value = f + playerStats.bonusLevel1.getValue();
                break;
            default:
                value = 0.0f;
                break;
        }
        return value;
    }

    /**
     * Undoes the 0.2 dropBaseRate factor from rollDrop, so 0.12 becomes 0.6.
     */
    public static float normalize(float value) {
        return value / DropManager.dropBaseRate.getValue();
    }
}
