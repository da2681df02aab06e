/*
 * Keeps the drop state for the current stage in static fields and rolls whether an item drops and
 * what rarity it gets. setupStage has to run first: it loads the stage's rarity scales, caches
 * difficulty, level and mode, reads the clear count for the mode and zeroes the trackers. rollDrop
 * builds a drop chance from level, peak power and the player's attack. The rarity rolls build
 * ultimate, legendary and rare thresholds from base rates, player stats, stage type and scales,
 * then shrink them as the clear count rises. Every roll draws from GlobalState.randomGenerator,
 * and each rarity result goes to MedalEvents.unlockForDifficulty.
 */
package v01.MD.ad.drop;

import v01.MD.achievement.MedalEvents;
import v01.MD.game.GameState;
import app.core.GameTypes;
import app.core.GlobalState;
import misc.flags.Toggle;
import v01.MD.util.DebugLog;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;
import app.map.MapBattle;
import app.stagelabel.StageMap;
import v01.MD.tables.Stage;
import v01.MD.util.color.ColorFilter;

public final class DropManager {
    /**
     * These are the base rarity thresholds. Each rarity roll starts again from them and compares
     * the result with one uniform draw in [0, 1).
     */
    private static final EncryptedFloat baseUltimate = new EncryptedFloat(0.0025f);
    private static final EncryptedFloat baseLegendary = new EncryptedFloat(0.025f);
    private static final EncryptedFloat baseRare = new EncryptedFloat(0.3f);
    /**
     * setupStage loads these from the stage's filter. In this class rarityScaleD multiplies the
     * ultimate threshold, rarityScaleC the legendary one and rarityScaleB the rare one.
     */
    public static EncryptedFloat rarityScaleA = new EncryptedFloat(1.0f);
    public static EncryptedFloat rarityScaleB = new EncryptedFloat(1.0f);
    public static EncryptedFloat rarityScaleC = new EncryptedFloat(1.0f);
    public static EncryptedFloat rarityScaleD = new EncryptedFloat(1.0f);
    public static EncryptedFloat rarityScaleE = new EncryptedFloat(1.0f);
    /**
     * setupStage caches these. rollDrop reads level, and the rarity rolls read difficulty and mode
     * to find the stage type.
     */
    public static EncryptedInt difficulty = new EncryptedInt();
    public static EncryptedInt level = new EncryptedInt();
    public static EncryptedInt mode = new EncryptedInt();
    public static EncryptedFloat elapsedTime = new EncryptedFloat();
    public static EncryptedInt stageCount = new EncryptedInt();
    /**
     * This is the clear count for the current stage and mode, and it is never negative after
     * setupStage. updateThresholds lowers every rarity threshold as it grows.
     */
    public static EncryptedInt clearCount = new EncryptedInt();
    /**
     * These are per-stage figures from the stage template: the maximum spawn count, the total
     * spawn count and the number of waves.
     */
    public static EncryptedFloat slotA = new EncryptedFloat();
    public static EncryptedFloat slotB = new EncryptedFloat();
    public static EncryptedFloat slotC = new EncryptedFloat();
    public static EncryptedInt dropLimit = new EncryptedInt();
    private static int stageCounter = 0;
    private static int dropCounter = 0;
    private static StatsSlot trackerA = new StatsSlot();
    private static StatsSlot trackerB = new StatsSlot();
    private static StatsSlot trackerC = new StatsSlot();
    private static StatsSlot trackerD = new StatsSlot();
    private static StatsSlot trackerE = new StatsSlot();
    /**
     * Holds the latest drop chance from rollDrop, before the player's attack and dropBaseRate are
     * applied.
     */
    private static float lastChance = 0.0f;
    private static Stage stageData;
    private static ColorFilter dropStats;
    private static GameTypes.Rarity currentRarity;
    private static float scaleFactor; // 倍率用ボーナス制限
    /**
     * This is the final multiplier in rollDrop, and PlayerStats.normalize divides by it to undo
     * that step.
     */
    public static final EncryptedFloat dropBaseRate = new EncryptedFloat(0.2f);
    /**
     * These working thresholds are shared by the rarity rolls. Each roll resets them from the base
     * values before adjusting them, so nothing carries over between calls.
     */
    static float ultimateChance = baseUltimate.getValue();
    static float legendaryChance = baseLegendary.getValue();
    static float rareChance = baseRare.getValue();
    /**
     * These are the constants for updateThresholds. Ten clears use up the full 0.85 decay, which
     * leaves the factor at its 0.15 floor.
     */
    private static final EncryptedInt history = new EncryptedInt(10);
    private static final EncryptedFloat decayRate = new EncryptedFloat(0.85f);
    private static final EncryptedFloat minMultiplier = new EncryptedFloat(0.15f);
    private static final EncryptedFloat maxMultiplier = new EncryptedFloat(1.0f);
    /**
     * Base chance for rollRareChance, kept apart from dropBaseRate even though both are 0.2.
     */
    private static final EncryptedFloat baseChance = new EncryptedFloat(0.2f);
    /**
     * Holds the stage type from the most recent rarity roll, as one of the DropStageType values.
     */
    static int currentStage;

    /**
     * Call this before rolling for a stage, because the level, difficulty, mode, clear count and
     * scales that rollDrop and the rarity rolls read are cached here.
     */
    public static void setupStage(int difficultyId, int levelId, int modeId) {
        stageData = app.stagelabel.Stage.pickTemplate(difficultyId, modeId);
        dropStats = Stage.textureFor(difficultyId, modeId);
        rarityScaleA.setValue(dropStats.scaleA);
        rarityScaleB.setValue(dropStats.scaleB);
        rarityScaleC.setValue(dropStats.scaleC);
        rarityScaleD.setValue(dropStats.scaleD);
        rarityScaleE.setValue(dropStats.scaleE);
        difficulty.setValue(difficultyId);
        level.setValue(levelId);
        mode.setValue(modeId);
        elapsedTime.setValue(GameState.computeMaxLevel());
        stageCount.setValue(StageMap.getMaxTowerLevel());
        // Picks the clear counter that matches the mode: the node's normal clears for mode 0 and
        // any unlisted mode, the node's rare clears for mode 1, the tower count map for 10 and the
        // floor count map for 9999. Mode 11 leaves clearCount as the previous setup left it.
        switch (modeId) {
            case 0:
                clearCount.setValue(StageMap.getNode(difficultyId).normalClears.getValue());
                break;
            case 1:
                clearCount.setValue(StageMap.getNode(difficultyId).rareClears.getValue());
                DebugLog.log("clear count NM = " + StageMap.getNode(difficultyId).rareClears.getValue());
                break;
            case 10:
                clearCount.setValue(StageMap.towerCounts.get(difficultyId).intValue());
                break;
            case 11:
                break;
            case 9999:
                clearCount.setValue(StageMap.floorCounts.get(difficultyId).intValue());
                DebugLog.log("omake dropppppppppppp count=" + StageMap.floorCounts.get(difficultyId));
                break;
            default:
                clearCount.setValue(StageMap.getNode(difficultyId).normalClears.getValue());
                break;
        }
        // A negative count would push the updateThresholds factor above 1 and enlarge every
        // threshold, so the count is clamped at zero.
        clearCount.setValue(Math.max(clearCount.getValue(), 0));
        DebugLog.log("DropManager", "clear count=" + clearCount.getValue());
        DebugLog.log("DropManager", "stage clear count=" + clearCount.getValue());
        slotA.setValue(stageData.countMaxSpawns());
        slotB.setValue(stageData.countAllSpawns());
        slotC.setValue(stageData.waves.size());
        stageCounter = 0;
        dropCounter = 0;
        trackerA.reset();
        trackerB.reset();
        trackerC.reset();
        trackerD.reset();
        trackerE.reset();
    }

    public static boolean rollDrop(PlayerStats stats, int dropKind) {
        // The drop curve falls as level rises. Level 0 gives 0.5/1 + 0.1 = 0.6, level 10 gives
        // 0.5/4 + 0.1 = 0.225, and the value tends toward 0.1.
        float baseRate = 0.5f / (float) Math.pow(1.0f + level.getValue() / 10.0f, 2.0) + 0.1f;
        lastChance = baseRate;
        // Peak power scales the base chance, so a peak of 0.5 turns 0.6 into 0.9.
        lastChance = baseRate + GameState.getPeakPower() * baseRate;
        // Attack is added before the 0.2 dropBaseRate is applied. With level 0, peak 0 and attack
        // 0 the chance comes to 0.12.
        float chance = (lastChance + stats.getAttack()) * dropBaseRate.getValue();
        // Only mode 9999 reweights the chance by drop kind, and kinds not listed keep it
        // unchanged.
        if (MapBattle.mode == 9999) {
            switch (dropKind) {
                case 80:
                    chance *= 0.6f;
                    break;
                case 90:
                    chance *= 0.28f;
                    break;
                case 100:
                    chance *= 1.3f;
                    break;
                case 110:
                    chance *= 0.35f;
                    break;
                case 120:
                    chance *= 0.5f;
                    break;
                case 150:
                    chance *= 0.35f;
                    break;
                case 200:
                    chance *= 0.85f;
                    break;
                case 300:
                    chance *= 0.475f;
                    break;
                case 400:
                    chance *= 0.19f;
                    break;
                case 410:
                    chance *= 0.24f;
                    break;
                case 420:
                    chance *= 6.0f;
                    break;
                case 430:
                    chance *= 2.8f;
                    break;
            }
        }
        // Uses one uniform draw in [0, 1). A chance of 1 or more always drops, and a chance of 0
        // or less never does.
        return ((float) GlobalState.randomGenerator.nextDouble()) < chance;
    }

    public static GameTypes.Rarity rollRarity(PlayerStats stats) {
        ultimateChance = baseUltimate.getValue();
        legendaryChance = baseLegendary.getValue();
        rareChance = baseRare.getValue();
        // Player luck, speed and defense add directly to the ultimate, legendary and rare
        // thresholds.
        ultimateChance += stats.getLuck();
        legendaryChance += stats.getSpeed();
        rareChance += stats.getDefense();
        Toggle.isMaxLevelCheat();
        if (GameState.dirtyFlag) {
            ultimateChance *= 2.0f;
            legendaryChance *= 2.0f;
            rareChance *= 3.0f;
        }
        currentStage = getDropStageType(difficulty.getValue(), mode.getValue());
        // switchMap turns the stage type into 1 for normal, 2 for elite, 3 for boss and 4 for
        // final. Normal stages divide ultimate and legendary by 5 and rare by 3, elite stages
        // divide them by 2, 2 and 1.5, and boss and final stages keep them.
        switch (DropStageTypeMap.switchMap[currentStage - 1]) {
            case 1:
                ultimateChance /= 5.0f;
                legendaryChance /= 5.0f;
                rareChance /= 3.0f;
                break;
            case 2:
                ultimateChance /= 2.0f;
                legendaryChance /= 2.0f;
                rareChance /= 1.5f;
                break;
            case 3:
                break;
            case 4:
                break;
        }
        ultimateChance *= rarityScaleD.getValue();
        legendaryChance *= rarityScaleC.getValue();
        rareChance *= rarityScaleB.getValue();
        updateThresholds();
        float roll = (float) GlobalState.randomGenerator.nextDouble();
        // One draw is checked from the highest rarity down, so the real odds of LEGENDARY are
        // legendaryChance minus ultimateChance. Thresholds of 0.0005, 0.005 and 0.1 give 0.05%,
        // 0.45% and 9.5%, and a threshold at or below a higher one is never reached.
        if (roll < ultimateChance) {
            currentRarity = GameTypes.Rarity.ULTIMATE;
        } else if (roll < legendaryChance) {
            currentRarity = GameTypes.Rarity.LEGENDARY;
        } else if (roll < rareChance) {
            currentRarity = GameTypes.Rarity.RARE;
        } else {
            currentRarity = GameTypes.Rarity.NORMAL;
        }
        MedalEvents.unlockForDifficulty(currentRarity);
        return currentRarity;
    }

    /**
     * Unlike rollRarity, this takes no player stats and finds the stage type from stageIndex. The
     * difficulty checks below still use the cached difficulty.
     */
    public static GameTypes.Rarity rollRarityForStage(int stageIndex) {
        ultimateChance = baseUltimate.getValue();
        legendaryChance = baseLegendary.getValue();
        rareChance = baseRare.getValue();
        if (GameState.dirtyFlag) {
            ultimateChance *= 2.0f;
            legendaryChance *= 2.0f;
            rareChance *= 3.0f;
        }
        // With the dirty flag off, this boost turns the bases into 0.025, 0.25 and 1.5.
        ultimateChance *= 10.0f;
        legendaryChance *= 10.0f;
        rareChance *= 5.0f;
        currentStage = getDropStageType(stageIndex, mode.getValue());
        // Stage types run from 1 to 4, so this fixes rare at 1 for elite, boss and final stages
        // before scaling.
        if (DropStageType.typeElite - 1 <= currentStage - 1) {
            rareChance = 1.0f;
        }
        switch (DropStageTypeMap.switchMap[currentStage - 1]) {
            case 1:
                ultimateChance /= 5.0f;
                legendaryChance /= 5.0f;
                // Normal stages cap rare at 1 and then halve it. With difficulty 0 and no dirty
                // flag, rare goes 1.5, 1, 0.5, 0.05, and legendary goes 0.25, 0.05, 0.005.
                rareChance = Math.min(rareChance, 1.0f);
                rareChance /= 2.0f;
                if (difficulty.getValue() == 0) {
                    rareChance /= 10.0f;
                    legendaryChance /= 10.0f;
                }
                if (difficulty.getValue() == 1) {
                    rareChance /= 2.0f;
                    legendaryChance /= 2.0f;
                    break;
                }
                break;
            case 2:
                ultimateChance /= 2.0f;
                legendaryChance /= 2.0f;
                rareChance /= 1.5f;
                break;
            case 3:
                break;
            case 4:
                break;
        }
        ultimateChance *= rarityScaleD.getValue();
        legendaryChance *= rarityScaleC.getValue();
        rareChance *= rarityScaleB.getValue();
        updateThresholds();
        // When ads are disabled, rare is forced to 1 after scaling. Every draw that misses
        // ultimate and legendary then returns RARE, and NORMAL never comes back.
        if (!GlobalState.adsEnabled) {
            rareChance = 1.0f;
        }
        float roll = (float) GlobalState.randomGenerator.nextDouble();
        if (roll < ultimateChance) {
            currentRarity = GameTypes.Rarity.ULTIMATE;
        } else if (roll < legendaryChance) {
            currentRarity = GameTypes.Rarity.LEGENDARY;
        } else if (roll < rareChance) {
            currentRarity = GameTypes.Rarity.RARE;
        } else {
            currentRarity = GameTypes.Rarity.NORMAL;
        }
        MedalEvents.unlockForDifficulty(currentRarity);
        return currentRarity;
    }

    private static final void updateThresholds() {   // 倍率ボーナスに制限をかけている
        // The factor is 1 minus clears/10 times 0.85, with a floor of 0.15. So 0 clears give 1, 5
        // clears give 0.575, and 10 or more give 0.15.
        scaleFactor = maxMultiplier.getValue() - ((((float) clearCount.getValue()) / ((float) history.getValue())) * decayRate.getValue());
        scaleFactor = Math.max(minMultiplier.getValue(), scaleFactor);
        rareChance *= scaleFactor;
        legendaryChance *= scaleFactor;
        ultimateChance *= scaleFactor;
    }

    /**
     * Makes a single rare-or-normal roll at 0.2 times (1 + defense), so defense 0.5 gives 0.3. The
     * dirty flag multiplies this by 5, which makes that case always return RARE.
     */
    public static GameTypes.Rarity rollRareChance(PlayerStats stats) {
        float value = baseChance.getValue();
        float value2 = value + (stats.getDefense() * value);
        if (GameState.dirtyFlag) {
            value2 *= 5.0f;
        }
        GameTypes.Rarity rarity = ((float) GlobalState.randomGenerator.nextDouble()) < value2 ? GameTypes.Rarity.RARE : GameTypes.Rarity.NORMAL;
        MedalEvents.unlockForDifficulty(rarity);
        return rarity;
    }

    // Mode 10 always uses the final type; otherwise the stage index decides.
    private static int getDropStageType(int stageIndex, int modeId) {
        int type;
        if (modeId == 10) {
            type = DropStageType.typeFinal;
        } else {
            // Indices 0 to 8 and 17 to 21 are normal. Indices 9 to 13, 22 to 24, 32 and 33 are
            // elite. Indices 14 to 16 and 25 to 31 are boss. Any other index is logged and treated
            // as normal.
            switch (stageIndex) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    type = DropStageType.typeNormal;
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 22:
                case 23:
                case 24:
                case 32:
                case 33:
                    type = DropStageType.typeElite;
                    break;
                case 14:
                case 15:
                case 16:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                    type = DropStageType.typeBoss;
                    break;
                default:
                    DebugLog.log("DropManager", "getDropStageType switch default : drop stage type=" + stageIndex);
                    type = DropStageType.typeNormal;
                    break;
            }
        }
        return type;
    }

    /**
     * Defines the stage types as int constants 1 to 4. DropStageTypeMap indexes its array by value
     * minus 1 and sizes it from copyValues, so the values must stay consecutive from 1.
     */
    public static final class DropStageType {
        public static final int typeBoss;
        public static final int typeElite;
        public static final int typeFinal;
        public static final int typeNormal;
        private static final int[] typeValues;

        static {
            typeNormal = 1;
            typeElite = 2;
            typeBoss = 3;
            typeFinal = 4;
            typeValues = new int[]{typeNormal, typeElite, typeBoss, typeFinal};
        }

        /**
         * Returns a clone, so callers cannot alter the shared typeValues array.
         */
        public static int[] copyValues() {
            return (int[]) typeValues.clone();
        }

        protected DropStageType() {
        }
    }
}
