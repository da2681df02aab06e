/*
 * Configures towers of type 5. applyLevel sets per-level stats, attaches one skill chosen by
 * subtype, adds rarity bonus entries and finally resets buffs. refreshByType calls applyStats
 * alone to reset stats without adding skills or bonuses. Each subtype starts from its own base
 * damage and range, then ULTIMATE and GOD raise the range and multiply damage and burst; other
 * rarities keep the base values. applyRarityBonuses reads only subtype and rarity, so it must run
 * after both are set.
 */
package v01.MD.m.skill;

import app.balance.Spawner;
import app.core.GameTypes.Rarity;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import battle.effects.Game;
import ui.fusion.SkillTable;
import app.tower.Tower;

/** Stat, skill and rarity bonus setup for towers of type 5. */
public final class SkillLevelEffects {

    /** Applies the stats, the subtype's skill and the rarity bonuses for the given level. */
    public static void applyLevel(Tower tower, int level) {
        // Stats come first, so the skill and bonus entries added below go onto a tower whose base
        // values are final for this level.
        applyStats(tower, level);
        switch (tower.subtype.getValue()) {
            case 0:
                // Skill table id per subtype: 0 uses 33, 1 uses 4, 2 uses 8. Other subtypes get no
                // skill and no bonuses, but their buffs are still reset.
                tower.addObserver(SkillTable.createSkill(33, tower.rarity));
                break;
            case 1:
                tower.addObserver(SkillTable.createSkill(4, tower.rarity));
                break;
            case 2:
                tower.addObserver(SkillTable.createSkill(8, tower.rarity));
                break;
            default:
                break;
        }
        // Bonuses follow the skill, and buffs are reset to the Element.Nothing entry last.
        applyRarityBonuses(tower);
        tower.buffs = ElementRegistry.get(Element.Nothing);
    }

    /** Apply setting per-level stats. */
    public static void applyStats(Tower tower, int level) {
        // Rank is forced to 0 here. When reached through applyAll, this overrides the random rank
        // that SkillSlotLimits.resetLevel drew just before.
        tower.imageId = Tower.baseImageIds[tower.type.getValue()][tower.subtype.getValue()];
        tower.setRank(0);
        switch (tower.subtype.getValue()) {
            case 0:
                // Subtype 0 uses damage scale 360 and range 4800. ULTIMATE sets range 6400 and
                // multiplies damage and burst by 1.5; GOD sets range 8000 and multiplies both by
                // 4. Burst high is recomputed from burstBase after each change.
                tower.setDamageBase(SkillEffects.rarityScaledValue(tower.rarity, level, 360));
                tower.setRangeBase(4800.0f);
                tower.setBonusL(2.7f);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                tower.setSplashBase(100.0f);
                if (tower.rarity == Rarity.LEGENDARY || tower.rarity == Rarity.RARE) {
                }
                // ULTIMATE resets variantA to 0 and GOD resets variantB to 0; other rarities leave
                // both as they were.
                if (tower.rarity == Rarity.ULTIMATE) {
                    tower.variantA.setValue(0);
                    tower.setRangeBase(6400.0f);
                    tower.setDamageBase(tower.damageBase.getValue() * 1.5f);
                    tower.setBonusL(tower.burstBase.getValue() * 1.5f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                }
                if (tower.rarity == Rarity.GOD) {
                    tower.setRangeBase(8000.0f);
                    tower.setDamageBase(tower.damageBase.getValue() * 4.0f);
                    tower.setBonusL(tower.burstBase.getValue() * 4.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.variantB.setValue(0);
                }
                break;
            case 1:
                // Subtype 1 uses damage scale 160 and range 2000. ULTIMATE multiplies damage by
                // 1.4 and burst by 2; GOD multiplies damage by 2 and burst by 4.
                tower.setDamageBase(SkillEffects.rarityScaledValue(tower.rarity, level, 160));
                tower.setRangeBase(2000.0f);
                tower.setBonusL(1.5f);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                tower.setSplashBase(100.0f);
                if (tower.rarity == Rarity.LEGENDARY || tower.rarity == Rarity.RARE) {
                }
                if (tower.rarity == Rarity.ULTIMATE) {
                    tower.variantA.setValue(0);
                    tower.setRangeBase(6400.0f);
                    tower.setDamageBase(tower.damageBase.getValue() * 1.4f);
                    tower.setBonusL(tower.burstBase.getValue() * 2.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                }
                if (tower.rarity == Rarity.GOD) {
                    tower.setRangeBase(8000.0f);
                    tower.setDamageBase(tower.damageBase.getValue() * 2.0f);
                    tower.setBonusL(tower.burstBase.getValue() * 4.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.variantB.setValue(0);
                }
                break;
            case 2:
                tower.setDamageBase(SkillEffects.rarityScaledValue(tower.rarity, level, 225));
                // Subtype 2 adds speed and a slow chance. rollChanceValue draws from the shared
                // random generator, so this path advances the random sequence.
                tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 1.3f));
                tower.setSlowBase(SkillEffects.rollChanceValue(tower.rarity, level, 0.4f));
                tower.setRangeBase(4800.0f);
                tower.setBonusL(2.4f);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                tower.setSplashBase(100.0f);
                tower.setSlowPower(8.0f);
                if (tower.rarity == Rarity.LEGENDARY || tower.rarity == Rarity.RARE) {
                }
                // ULTIMATE scales damage, speed and slow by 1.4, and GOD by 2. Both set slow power
                // from the current delayMultiplier times 1.1 or 1.2.
                if (tower.rarity == Rarity.ULTIMATE) {
                    tower.variantA.setValue(0);
                    tower.setRangeBase(6400.0f);
                    tower.setDamageBase(tower.damageBase.getValue() * 1.4f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.4f);
                    tower.setSlowBase(tower.slowBase.getValue() * 1.4f);
                    tower.setSlowPower(tower.delayMultiplier.getValue() * 1.1f);
                    tower.setBonusL(tower.burstBase.getValue() * 2.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                }
                if (tower.rarity == Rarity.GOD) {
                    tower.setRangeBase(8000.0f);
                    tower.setDamageBase(tower.damageBase.getValue() * 2.0f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 2.0f);
                    tower.setSlowBase(tower.slowBase.getValue() * 2.0f);
                    tower.setSlowPower(tower.delayMultiplier.getValue() * 1.2f);
                    tower.setBonusL(tower.burstBase.getValue() * 4.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.variantB.setValue(0);
                }
                break;
            default:
                break;
        }
        // updateStats runs after every subtype branch, including unknown subtypes that set only
        // the image and rank.
        tower.updateStats();
    }

    /** Apply rarity bonuses on top of skill effects. */
    public static void applyRarityBonuses(Tower tower) {
        // The three subtypes share primary/secondary rates per rarity: RARE 0.03/0.01, LEGENDARY
        // 0.08/0.02, ULTIMATE 0.1/0.03, GOD 0.15/0.05 plus a tertiary 0.05. Other rarities and
        // subtypes add nothing.
        switch (tower.subtype.getValue()) {
            case 0:
                if (tower.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.08f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.02f);
                } else if (tower.rarity == Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.03f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.01f);
                } else if (tower.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.03f);
                } else if (tower.rarity == Rarity.GOD) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.15f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.05f);
                    Spawner.addEntry(tower, Game.StatKind.TERTIARY_RATE, 0.05f);
                }
                break;
            case 1:
                if (tower.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.08f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.02f);
                } else if (tower.rarity == Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.03f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.01f);
                } else if (tower.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.03f);
                } else if (tower.rarity == Rarity.GOD) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.15f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.05f);
                    Spawner.addEntry(tower, Game.StatKind.TERTIARY_RATE, 0.05f);
                }
                break;
            case 2:
                if (tower.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.08f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.02f);
                } else if (tower.rarity == Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.03f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.01f);
                } else if (tower.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.03f);
                } else if (tower.rarity == Rarity.GOD) {
                    Spawner.addEntry(tower, Game.StatKind.PRIMARY_RATE, 0.15f);
                    // Only subtype 2 at GOD also adds a 1.2 multiplier entry.
                    Spawner.addEntry(tower, Game.StatKind.MULTIPLIER, 1.2f);
                    Spawner.addEntry(tower, Game.StatKind.SECONDARY_RATE, 0.05f);
                    Spawner.addEntry(tower, Game.StatKind.TERTIARY_RATE, 0.05f);
                }
                break;
            default:
                break;
        }
    }

}
