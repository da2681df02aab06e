/*
 * Builds a tower's stats, skills and rarity bonuses from its rarity, type, subtype and level. The
 * two init methods first fix the rarity: a forced ULTIMATE, a roll from player stats, or a roll
 * for the stage. applyAll then draws a random subtype and rank and calls applySkill. applySkill
 * clamps the level, dispatches on type through applyByType, marks high rarities as upgraded,
 * stores the serialized data and recalculates value. refreshByType is a lighter path that only
 * resets per-type stats, with no skills or bonus entries. The subtype must be set before dispatch,
 * because the image lookup, skill choice and bonuses all read it.
 */
package v01.MD.m.skill;

import v01.MD.achievement.MedalEvents;
import app.balance.Spawner;
import app.util.EncryptedInt;
import app.util.GrowthCurves;
import v01.MD.ad.drop.DropManager;
import v01.MD.ad.drop.PlayerStats;
import app.core.GameTypes.Rarity;
import app.core.GlobalState;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import battle.effects.Game;
import v01.MD.game.GameState;
import ui.fusion.SkillTable;
import app.tower.Limiter;
import app.tower.Tower;
import app.tower.Weapon2;

/** Shared skill math helpers and entry points. */
public final class SkillEffects {

    /** Calculate rarity scaled numeric value for cost and upgrade effects. */
    public static float rarityScaledValue(Rarity rarity, int level, float scale) {
        // Multiplies the growth-curve cost for this level and rarity multiplier by scale, so a
        // scale of 0 gives 0 for any finite curve value.
        return GrowthCurves.scaledCost(level, Weapon2.rarityMultiplier(rarity)) * scale;
    }

    /** Calculate rarity scaled chance value for cost and upgrade effects. */
    public static float rollChanceValue(Rarity rarity, int level, float scale) {
        // Each call draws one value from the shared random generator, which advances its sequence.
        // nextInt(100) gives 0 to 99, so the comparison with 100 is false and the result is the
        // factor-1 curve value for the clamped level times scale.
        return GlobalState.randomGenerator.nextInt(100) > 100.0f
            ? 0.0f : GrowthCurves.scaledCostWithFactor(Limiter.clamp(level),
            Weapon2.rarityMultiplier(rarity), 1.0f) * scale;
    }

    /** Rolls the rarity, applies the drop data and sets up all tower properties. */
    public static void initFromRarity(Tower tower, int index, int subtypeLimit, int level, PlayerStats stats) {
        // A forced ULTIMATE also unlocks the medal for that rarity; otherwise the rarity comes
        // from the player's stats. Rarity is set first because the drop data and every later stat
        // step read it.
        if (GameState.shouldForceUltimate()) {
            tower.rarity = Rarity.ULTIMATE;
            MedalEvents.unlockForDifficulty(tower.rarity);
        } else {
            tower.rarity = DropManager.rollRarity(stats);
        }
        // Drop data for index is applied once the rarity is fixed and before applyAll draws
        // subtype and rank.
        PlayerStats.applyDropRarity(tower, index, stats);
        applyAll(tower, Limiter.clamp(level), subtypeLimit);
    }

    /** Sets rarity and type and sets up all tower properties. */
    public static void initFromIndex(Tower tower, int stage, int level, int type, int subtypeLimit) {
        // The rarity here depends only on the stage and the caller supplies the type, with no
        // medal or drop-data step.
        tower.rarity = DropManager.rollRarityForStage(stage);
        tower.type.setValue(type);
        applyAll(tower, Limiter.clamp(level), subtypeLimit);
    }

    /** Apply subtype, level, and skill setup in one pass. */
    private static void applyAll(Tower tower, int level, int limit) {
        // Subtype is drawn before applySkill, which reads it for setTowerType, the image, the
        // skill id and the bonus table; rank is then set to 0 or 1.
        SkillSlotLimits.setClampedLevel(tower, limit);
        SkillSlotLimits.resetLevel(tower);
        applySkill(tower, level);
    }

    /** Runtime type dispatch plus post-apply hooks. */
    public static void applySkill(Tower tower, int level) {
        // Storing the clamped value keeps tower.level equal to the level the type handlers
        // receive.
        int clamped = Limiter.clamp(level);
        tower.level.setValue(clamped);
        tower.setTowerType(tower.type.getValue(), tower.subtype.getValue());
        applyByType(tower, clamped);
        // ULTIMATE and every rarity declared after it in the enum count as upgraded; this only
        // sets the flag and never clears it.
        if (Rarity.ULTIMATE.ordinal() <= tower.rarity.ordinal()) {
            tower.upgraded = true;
        }
        // Serialization follows all stats, skills and bonuses, so saveData holds the finished
        // setup; recalcValue runs last.
        tower.saveData = tower.serialize();
        tower.recalcValue();
    }

    /** Applies the per-type stats, skills and rarity bonuses for the given level. */
    public static void applyByType(Tower tower, int level) {
        // The level is clamped again because this public method can be called without applySkill.
        // Type values outside 0 to 6 change nothing.
        int clamped = Limiter.clamp(level);
        switch (tower.type.getValue()) {
            case 0:
                SkillA.applySkill(tower, clamped);
                break;
            case 1:
                SkillB.applySkill(tower, clamped);
                break;
            case 2:
                RarityEffectsA.apply(tower, clamped);
                break;
            case 3:
                RarityEffectsB.apply(tower, clamped);
                break;
            case 4:
                StatUpgrader.applyUpgrade(tower, clamped);
                break;
            case 5:
                SkillLevelEffects.applyLevel(tower, clamped);
                break;
            case 6:
                applyTypeSixSkill(tower, clamped);
                break;
            default:
                break;
        }
    }

    /** Sets the level and reapplies the per-type stats without skills. */
    public static void refreshByType(Tower tower, int level) {
        // The level is stored as given, without Limiter.clamp, and no observers or Spawner entries
        // are added. Type 6 has no case here, so for it only recalcValue runs.
        tower.level.setValue(level);
        switch (tower.type.getValue()) {
            case 0:
                SkillA.setupStats(tower, level);
                break;
            case 1:
                SkillB.setupStats(tower, level);
                break;
            case 2:
                RarityEffectsA.setStats(tower, level);
                break;
            case 3:
                RarityEffectsB.setStats(tower, level);
                break;
            case 4:
                StatUpgrader.applyBaseStats(tower, level);
                break;
            case 5:
                SkillLevelEffects.applyStats(tower, level);
                break;
            default:
                break;
        }
        tower.recalcValue();
    }

    /** Increase skill effect by level factor. */
    public static float scaleByLevel(int level, float value) {
        // Adds one thirtieth of value per level above 1: value 3 at level 31 gives 3 + 3*30/30 =
        // 6. Level 1 returns value unchanged, and level 0 gives slightly less.
        return 0.033333335f * value * (level - 1) + value;
    }

    /** Stat, skill and rarity bonus setup for towers of type 6. */
    private static void applyTypeSixSkill(Tower tower, int level) {
        // The image id comes from this type's row and the subtype's column, so the subtype must
        // fall inside that row.
        tower.imageId = Tower.baseImageIds[tower.type.getValue()][tower.subtype.getValue()];
        EncryptedInt rank = tower.rank;
        switch (tower.subtype.getValue()) {
            case 0:
            case 1:
            case 2:
                // Subtypes 0 to 2 share one stat set, and a scale of 0 makes the cooldown base 0.
                // Other subtypes get no stats but still reach updateStats.
                tower.setSpeedBase(rarityScaledValue(tower.rarity, level, 8.0f));
                tower.setCooldownBase(rarityScaledValue(tower.rarity, level, 0.0f));
                tower.setRangeExtra(rarityScaledValue(tower.rarity, level, 36.0f));
                tower.setCritBase(9.0f);
                tower.setArmorBase(100.0f);
                tower.setTargetCount(2);
                tower.setRangeBase(4000.0f);
                tower.setBonusL(5.0f);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                // Speed and range extra are multiplied after their base values are set: RARE 1.2,
                // LEGENDARY 1.5, ULTIMATE 2.0, GOD 2.5, so a speed base of 10 becomes 25 at GOD.
                // Any other rarity keeps the base.
                if (tower.rarity == Rarity.RARE) {
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.2f);
                    tower.setRangeExtra(tower.rangeExtra.getValue() * 1.2f);
                } else if (tower.rarity == Rarity.LEGENDARY) {
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.5f);
                    tower.setRangeExtra(tower.rangeExtra.getValue() * 1.5f);
                } else if (tower.rarity == Rarity.ULTIMATE) {
                    tower.setSpeedBase(tower.speedBase.getValue() * 2.0f);
                    tower.setRangeExtra(tower.rangeExtra.getValue() * 2.0f);
                } else if (tower.rarity == Rarity.GOD) {
                    tower.setSpeedBase(tower.speedBase.getValue() * 2.5f);
                    tower.setRangeExtra(tower.rangeExtra.getValue() * 2.5f);
                }
                break;
            default:
                break;
        }
        tower.updateStats();
        switch (tower.subtype.getValue()) {
            case 0:
                // Skill table id per subtype: 0 uses 1, 1 uses 0, 2 uses 12.
                tower.addObserver(SkillTable.createSkill(1, tower.rarity));
                break;
            case 1:
                tower.addObserver(SkillTable.createSkill(0, tower.rarity));
                break;
            case 2:
                tower.addObserver(SkillTable.createSkill(12, tower.rarity));
                break;
            default:
                break;
        }
        // Each rarity check is separate, but a tower has one rarity, so at most one branch adds
        // Spawner entries.
        switch (tower.subtype.getValue()) {
            case 0:
                if (tower.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.05f);
                }
                // For subtype 0, RARE adds nothing and leaves the switch here.
                if (tower.rarity == Rarity.RARE) {
                    break;
                }
                if (tower.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.05f);
                    Spawner.addEntry(tower, Game.StatKind.PAIRED_RATE, 0.05f);
                }
                if (tower.rarity == Rarity.GOD) {
                    // GOD subtype 0 picks a bonus set by variantB. A value of 0 gives base, paired
                    // and flat bonuses; any other value gives base, high and secondary rates.
                    if (tower.variantB.getValue() == 0) {
                        Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.1f);
                        Spawner.addEntry(tower, Game.StatKind.PAIRED_RATE, 0.1f);
                        Spawner.addEntry(tower, Game.StatKind.FLAT_BONUS, 5.0f);
                    } else {
                        Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.15f);
                        Spawner.addEntry(tower, Game.StatKind.HIGH_RATE, 0.2f);
                        Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.1f);
                    }
                    break;
                }
                break;
            case 1:
                if (tower.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.05f);
                }
                if (tower.rarity == Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.05f);
                }
                if (tower.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.08f);
                }
                if (tower.rarity == Rarity.GOD) {
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.15f);
                    Spawner.addEntry(tower, Game.StatKind.FLAT_BONUS, 10.0f);
                    Spawner.addEntry(tower, Game.StatKind.EXTRA_RATE, 0.05f);
                    break;
                }
                break;
            case 2:
                if (tower.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.05f);
                }
                if (tower.rarity == Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.05f);
                }
                if (tower.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.05f);
                }
                if (tower.rarity == Rarity.GOD) {
                    Spawner.addEntry(tower, Game.StatKind.UNIT_BONUS, 1.0f);
                    Spawner.addEntry(tower, Game.StatKind.BASE_RATE, 0.05f);
                    Spawner.addEntry(tower, Game.StatKind.FLAT_BONUS, 5.0f);
                    break;
                }
                break;
            default:
                break;
        }
        // Buffs are set last to the registry entry for Element.Nothing, replacing any earlier
        // value.
        tower.buffs = ElementRegistry.get(Element.Nothing);
    }
}
