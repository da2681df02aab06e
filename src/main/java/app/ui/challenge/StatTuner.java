/*
 * Fills each stage's LevelCalculator with two three-entry threshold lists, chosen by the stage's
 * rewards value: levelsA (read for key 20) and levelsB (read for key 21). Each pass first writes a
 * default row and then, for rewards values that have their own row, overwrites it. Both setters
 * clear the list before adding, so each list always ends with exactly three entries, which
 * LevelCalculator reads at tier 1, 2 and 3-or-4. The two passes touch different lists, so their
 * order does not matter.
 */
package app.ui.challenge;

import java.util.ArrayList;

import app.stagelabel.StageProgress;

public final class StatTuner {
    public static void applyStats(ArrayList<StageProgress> stages) {
        // defaults first, then per-stage overrides
        for (StageProgress stage : stages) {
            // Default row, kept by any rewards value without a case below; for example, 40 ends
            // with [70, 110, 130].
            StatTuner.setLevelThresholds(stage, 70, 110, 130);
            // Example: rewards value 5 replaces the default with [22, 35, 48], so a stage at tier
            // 2 gives key 20 a level of 35.
            switch (stage.rewards.getValue()) {
                case 0:
                    StatTuner.setLevelThresholds(stage, 60, 90, 110);
                    break;
                case 1:
                    StatTuner.setLevelThresholds(stage, 48, 85, 95);
                    break;
                case 2:
                    StatTuner.setLevelThresholds(stage, 26, 40, 70);
                    break;
                case 3:
                    StatTuner.setLevelThresholds(stage, 30, 50, 72);
                    break;
                case 4:
                    StatTuner.setLevelThresholds(stage, 26, 40, 72);
                    break;
                case 5:
                    StatTuner.setLevelThresholds(stage, 22, 35, 48);
                    break;
                case 6:
                    StatTuner.setLevelThresholds(stage, 16, 35, 50);
                    break;
                case 7:
                    StatTuner.setLevelThresholds(stage, 15, 35, 60);
                    break;
                case 8:
                    StatTuner.setLevelThresholds(stage, 25, 50, 70);
                    break;
                case 9:
                    StatTuner.setLevelThresholds(stage, 25, 50, 60);
                    break;
                case 10:
                    StatTuner.setLevelThresholds(stage, 20, 32, 45);
                    break;
                case 11:
                    StatTuner.setLevelThresholds(stage, 15, 27, 36);
                    break;
                case 12:
                    StatTuner.setLevelThresholds(stage, 15, 25, 36);
                    break;
                case 13:
                    StatTuner.setLevelThresholds(stage, 20, 32, 45);
                    break;
                case 14:
                    StatTuner.setLevelThresholds(stage, 13, 25, 36);
                    break;
                case 15:
                    StatTuner.setLevelThresholds(stage, 16, 30, 51);
                    break;
                case 16:
                    StatTuner.setLevelThresholds(stage, 12, 24, 35);
                    break;
                // Values 17 to 21 share one row. Values 11, 22 to 24, 32 and 33 share [15, 27,
                // 36], and values 16 and 25 to 31 share [12, 24, 35].
                case 17:
                    StatTuner.setLevelThresholds(stage, 25, 50, 70);
                    break;
                case 18:
                    StatTuner.setLevelThresholds(stage, 25, 50, 70);
                    break;
                case 19:
                    StatTuner.setLevelThresholds(stage, 25, 50, 70);
                    break;
                case 20:
                    StatTuner.setLevelThresholds(stage, 25, 50, 70);
                    break;
                case 21:
                    StatTuner.setLevelThresholds(stage, 25, 50, 70);
                    break;
                case 22:
                    StatTuner.setLevelThresholds(stage, 15, 27, 36);
                    break;
                case 23:
                    StatTuner.setLevelThresholds(stage, 15, 27, 36);
                    break;
                case 24:
                    StatTuner.setLevelThresholds(stage, 15, 27, 36);
                    break;
                case 25:
                    StatTuner.setLevelThresholds(stage, 12, 24, 35);
                    break;
                case 26:
                    StatTuner.setLevelThresholds(stage, 12, 24, 35);
                    break;
                case 27:
                    StatTuner.setLevelThresholds(stage, 12, 24, 35);
                    break;
                case 28:
                    StatTuner.setLevelThresholds(stage, 12, 24, 35);
                    break;
                case 29:
                    StatTuner.setLevelThresholds(stage, 12, 24, 35);
                    break;
                case 30:
                    StatTuner.setLevelThresholds(stage, 12, 24, 35);
                    break;
                case 31:
                    StatTuner.setLevelThresholds(stage, 12, 24, 35);
                    break;
                case 32:
                    StatTuner.setLevelThresholds(stage, 15, 27, 36);
                    break;
                case 33:
                    StatTuner.setLevelThresholds(stage, 15, 27, 36);
                    break;
                // Any value outside 0 to 33 keeps the default row.
                default:
                    break;
            }
        }
        for (StageProgress stage : stages) {
            // Damage default [8, 16, 25], kept by rewards 9 to 16, 19 and above, and any other
            // unlisted value.
            StatTuner.setDamageThresholds(stage, 8, 16, 25);
            // Rewards 0 to 4 are the only values whose damage row differs from the default.
            switch (stage.rewards.getValue()) {
                case 0:
                    StatTuner.setDamageThresholds(stage, 15, 35, 55);
                    break;
                case 1:
                    StatTuner.setDamageThresholds(stage, 10, 30, 50);
                    break;
                case 2:
                    StatTuner.setDamageThresholds(stage, 10, 20, 30);
                    break;
                case 3:
                    StatTuner.setDamageThresholds(stage, 10, 20, 30);
                    break;
                case 4:
                    StatTuner.setDamageThresholds(stage, 8, 17, 26);
                    break;
                // Rewards 5 to 8, 17 and 18 write the same row as the default, so they end with
                // the same list as an unlisted value.
                case 5:
                    StatTuner.setDamageThresholds(stage, 8, 16, 25);
                    break;
                case 6:
                    StatTuner.setDamageThresholds(stage, 8, 16, 25);
                    break;
                case 7:
                    StatTuner.setDamageThresholds(stage, 8, 16, 25);
                    break;
                case 8:
                    StatTuner.setDamageThresholds(stage, 8, 16, 25);
                    break;
                case 17:
                    StatTuner.setDamageThresholds(stage, 8, 16, 25);
                    break;
                case 18:
                    StatTuner.setDamageThresholds(stage, 8, 16, 25);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces levelsA with the three given entries in order: l2 is read at tier 1, l3 at tier 2,
     * and l4 at tiers 3 and 4.
     */
    private static void setLevelThresholds(StageProgress stage, int l2, int l3, int l4) {
        stage.calculator.levelsA.clear();
        stage.calculator.levelsA.add(l2);
        stage.calculator.levelsA.add(l3);
        stage.calculator.levelsA.add(l4);
    }

    /**
     * Same as setLevelThresholds, but for levelsB, the list behind levelB and key 21.
     */
    private static void setDamageThresholds(StageProgress stage, int l2, int l3, int l4) {
        stage.calculator.levelsB.clear();
        stage.calculator.levelsB.add(l2);
        stage.calculator.levelsB.add(l3);
        stage.calculator.levelsB.add(l4);
    }
}
