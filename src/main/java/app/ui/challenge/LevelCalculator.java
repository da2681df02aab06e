/*
 * Turns a stage's progress into a level for each of two stat keys. Each side pairs a Progress tier
 * with a threshold list that StatTuner fills; levelA and levelB index that list by the current
 * tier.
 */
package app.ui.challenge;

import java.util.ArrayList;

public final class LevelCalculator {
    public final Progress statsA;
    public final Progress statsB;
    public final ArrayList<Integer> levelsA;
    public final ArrayList<Integer> levelsB;

    public LevelCalculator() {
        statsA = new Progress();
        statsB = new Progress();
        levelsA = new ArrayList<Integer>();
        levelsB = new ArrayList<Integer>();
    }

    public final int levelA() {
        int result = LevelCalculator.pickLevel(statsA.tier, levelsA);
        // Zero or negative table entries fall back to 1, so the result is never below 1.
        if (result <= 0) {
            result = 1;
        }
        return result;
    }

    public final int levelB() {
        int result = LevelCalculator.pickLevel(statsB.tier, levelsB);
        if (result <= 0) {
            result = 1;
        }
        return result;
    }

    /**
     * Tier 1 reads entry 0, tier 2 reads entry 1, and tiers 3 and 4 read entry 2; for example,
     * tier 3 with [60, 90, 110] gives 110.
     */
    private static int pickLevel(int tier, ArrayList<Integer> levels) {
        int result;
        switch (tier) {
            case Progress.Tier.TIER_1:
                result = levels.get(0);
                break;
            case Progress.Tier.TIER_2:
                result = levels.get(1);
                break;
            case Progress.Tier.TIER_3:
            case Progress.Tier.TIER_4:
                result = levels.get(2);
                break;
            default:
                result = levels.get(20);
        }
        return result;
    }
}
