/*
 * Configures a tower from its subtype (0, 1 or 2) and rarity. apply runs setStats, attaches one
 * SkillTable skill as an observer, adds Spawner entries through applyBuffs, then sets tower.buffs
 * to the Element.Nothing registry entry. setStats starts speed and cooldown from
 * SkillEffects.rarityScaledValue and bonusH from SkillEffects.scaleByLevel. It then lets the
 * rarity branch scale or replace those base values and ends with updateStats. Any other subtype
 * value gets only its image id, a rank reset, updateStats and the buffs assignment. Rarities other
 * than LEGENDARY, RARE, ULTIMATE and GOD keep the subtype's base values and get no Spawner
 * entries.
 */
package v01.MD.m.skill;

import app.core.GameTypes;
import app.balance.Spawner;
import app.tower.Tower;
import v01.MD.dungeon.ElementRegistry;
import battle.effects.Game;
import ui.fusion.SkillTable;

/** Sets base stats, skills and buffs of a tower per subtype and rarity. */
public final class RarityEffectsA {

    /**
     * The level argument reaches only setStats; the skill and the buff entries depend on subtype
     * and rarity alone.
     */
    public static void apply(Tower tower, int level) {
        setStats(tower, level);

        // Each handled subtype passes skill id 0 and the tower's rarity to SkillTable.createSkill
        // and registers the result as an observer; other subtype values add no skill.
        switch (tower.subtype.getValue()) {
            case 0 -> tower.addObserver(SkillTable.createSkill(0, tower.rarity));
            case 1 -> tower.addObserver(SkillTable.createSkill(0, tower.rarity));
            case 2 -> tower.addObserver(SkillTable.createSkill(0, tower.rarity));
        }

        applyBuffs(tower);
        // Runs after applyBuffs for every tower, whatever its subtype or rarity, so it replaces
        // whatever buffs reference the tower held before.
        tower.buffs = ElementRegistry.get(v01.MD.dungeon.Element.Nothing);
    }

    /**
     * Can be called on its own to rebuild stats without adding a skill observer or buff entries;
     * every subtype branch writes its base values first and then lets the rarity branch adjust
     * them.
     */
    public static void setStats(Tower tower, int level) {
        // Indexed by type, then subtype; a value outside the table's bounds throws
        // ArrayIndexOutOfBoundsException before any stat is written.
        tower.imageId = Tower.baseImageIds[tower.type.getValue()][tower.subtype.getValue()];

        // Rank goes back to 0 on every call, before any subtype branch runs.
        tower.setRank(0);

        switch (tower.subtype.getValue()) {
            case 0 -> {
                // Speed and cooldown start from rarityScaledValue with a per-subtype factor (6.5
                // and 10 here), and the rarity multipliers below apply to these scaled results.
                tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 6.5f));
                tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 10f));
                tower.setCritBase(8.0f);
                tower.setArmorBase(150f);
                tower.setTargetCount(1);
                tower.setRangeBase(5000f);
                tower.setBonusC(40f);
                tower.setBonusL(6f);
                // bonusH reads burstBase as it stands at this point; each branch that rewrites
                // bonusL recomputes bonusH afterwards from burstBase.
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                tower.setSplashBase(4f);

                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    tower.setTargetCount(1);
                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    // ULTIMATE: bonusC becomes 40 + 8 = 48, speed and cooldown become 1.8 times
                    // their scaled values, and bonusL is replaced by 2 × burstBase instead of the
                    // base 6.
                    tower.setBonusC(tower.bonusC.getValue() + 8);
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.8f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 1.8f);
                    tower.setBonusL(tower.burstBase.getValue() * 2f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                    tower.variantA.setValue(0);
                } else if (tower.rarity == GameTypes.Rarity.GOD) {
                    // GOD keeps the same bonusC of 48 but uses 4 where ULTIMATE uses 1.8 for speed
                    // and cooldown and 2 for the burstBase factor of bonusL.
                    tower.setBonusC(tower.bonusC.getValue() + 8);
                    tower.setSpeedBase(tower.speedBase.getValue() * 4f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 4f);
                    tower.setBonusL(tower.burstBase.getValue() * 4f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                    tower.variantB.setValue(0);
                }
            }
            case 1 -> {
                // Subtype 1 starts from scaled factors 25 and 30 with the longest base range
                // (8000) of the three subtypes.
                tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 25f));
                tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 30f));
                tower.setCritBase(4.0f);
                tower.setArmorBase(130f);
                tower.setTargetCount(1);
                tower.setRangeBase(8000f);
                tower.setBonusC(70f);
                tower.setBonusL(15f);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                tower.setSplashBase(4f);

                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    // LEGENDARY: crit 4.0 − 0.5 = 3.5 and armor 130 × 1.2 = 156; RARE below gives
                    // 3.75 and 143.
                    tower.setCritBase(tower.critBase.getValue() + -0.5f);
                    tower.setArmorBase(tower.armorBase.getValue() * 1.2f);
                    tower.setTargetCount(1);
                    tower.setRangeBase(tower.rangeBase.getValue() * 1f);
                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    tower.setCritBase(tower.critBase.getValue() + -0.25f);
                    tower.setArmorBase(tower.armorBase.getValue() * 1.1f);
                    tower.setTargetCount(1);
                    tower.setRangeBase(tower.rangeBase.getValue() * 1f);
                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    // ULTIMATE: bonusC 70 + 14 = 84, speed and cooldown × 1.4, bonusL 1.5 ×
                    // burstBase.
                    tower.setBonusC(tower.bonusC.getValue() + 14);
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.4f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 1.4f);
                    tower.setBonusL(tower.burstBase.getValue() * 1.5f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                    tower.variantA.setValue(0);
                } else if (tower.rarity == GameTypes.Rarity.GOD) {
                    // GOD: bonusC 70 + 35 = 105; cooldown grows faster than speed here (× 2
                    // against × 1.5), while ULTIMATE scales both alike.
                    tower.setBonusC(tower.bonusC.getValue() + 35);
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.5f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 2f);
                    tower.setBonusL(tower.burstBase.getValue() * 2f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                    tower.variantB.setValue(0);
                }
            }
            case 2 -> {
                tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 10f));
                tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 15f));
                tower.setCritBase(5.0f);
                tower.setArmorBase(150f);
                // Subtype 2 is the only one starting with two targets; every rarity branch below
                // raises the count.
                tower.setTargetCount(2);
                tower.setRangeBase(7000f);
                tower.setBonusC(30f);
                tower.setBonusL(13f);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                tower.setSplashBase(4f);

                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    tower.setSpeedBase(tower.speedBase.getValue() * 0.9f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 0.9f);
                    tower.setCritBase(tower.critBase.getValue() * 0.8f);
                    tower.setArmorBase(tower.armorBase.getValue() * 1.1f);
                    // Crit is multiplied by getLevelMultiplier of the old target count and divided
                    // by that of the new one, so the net result is crit × m(2) / m(4). Example:
                    // 5.0 × 0.8 = 4.0, then 4.0 × m(2) / m(4). The multiply must read
                    // getTargetCount before setTargetCount changes it.
                    tower.setCritBase(tower.critBase.getValue() * tower.getLevelMultiplier(tower.getTargetCount()));
                    tower.setTargetCount(4);
                    tower.setCritBase(tower.critBase.getValue() / tower.getLevelMultiplier(tower.getTargetCount()));
                    tower.setRangeBase(tower.rangeBase.getValue() * 1f);
                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    tower.setSpeedBase(tower.speedBase.getValue() * 0.95f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 0.95f);
                    tower.setCritBase(tower.critBase.getValue() * 0.9f);
                    tower.setArmorBase(tower.armorBase.getValue() * 1.05f);
                    tower.setCritBase(tower.critBase.getValue() * tower.getLevelMultiplier(tower.getTargetCount()));
                    tower.setTargetCount(3);
                    tower.setCritBase(tower.critBase.getValue() / tower.getLevelMultiplier(tower.getTargetCount()));
                    tower.setRangeBase(tower.rangeBase.getValue() * 1f);
                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    // ULTIMATE: speed and cooldown end at 0.8 × 1.8 = 1.44 times their scaled
                    // values, crit is 5.0 × 0.6 = 3.0 before the 2-to-6 target rescale, and armor
                    // is set to a fixed 175 rather than scaled.
                    tower.setSpeedBase(tower.speedBase.getValue() * 0.8f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 0.8f);
                    tower.setCritBase(tower.critBase.getValue() * 0.6f);
                    tower.setArmorBase(175f);
                    tower.setCritBase(tower.critBase.getValue() * tower.getLevelMultiplier(tower.getTargetCount()));
                    tower.setTargetCount(6);
                    tower.setCritBase(tower.critBase.getValue() / tower.getLevelMultiplier(tower.getTargetCount()));
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.8f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 1.8f);
                    tower.setBonusL(tower.burstBase.getValue() * 2f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                    tower.variantA.setValue(0);
                } else if (tower.rarity == GameTypes.Rarity.GOD) {
                    // GOD: speed and cooldown end at 0.8 × 2.4 = 1.92 times, crit becomes 3.0 ×
                    // m(2) / m(6) × 1.2, and armor is fixed at 190.
                    tower.setSpeedBase(tower.speedBase.getValue() * 0.8f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 0.8f);
                    tower.setCritBase(tower.critBase.getValue() * 0.6f);
                    tower.setArmorBase(190f);
                    tower.setCritBase(tower.critBase.getValue() * tower.getLevelMultiplier(tower.getTargetCount()));
                    tower.setTargetCount(6);
                    tower.setCritBase(tower.critBase.getValue() / tower.getLevelMultiplier(tower.getTargetCount()));
                    tower.setSpeedBase(tower.speedBase.getValue() * 2.4f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 2.4f);
                    tower.setCritBase(tower.critBase.getValue() * 1.2f);
                    tower.setBonusL(tower.burstBase.getValue() * 3f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                    tower.variantB.setValue(0);
                }
            }
        }

        // Called last, after all base setters, and also for subtype values the switch does not
        // handle.
        tower.updateStats();
    }

    /**
     * Adds Spawner entries keyed by StatKind with the amounts passed unchanged; nothing in this
     * method removes entries that an earlier call added.
     */
    public static void applyBuffs(Tower tower) {
        switch (tower.subtype.getValue()) {
            case 0 -> {
                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.09f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.01f);
                    Spawner.addEntry(tower, Game.StatKind.ARMOR, 1f);
                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.01f);
                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.09f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.01f);
                    Spawner.addEntry(tower, Game.StatKind.ARMOR, 1f);
                } else if (tower.rarity == GameTypes.Rarity.GOD) {
                    // GOD is the only subtype 0 rarity adding a CRIT entry, and each of its other
                    // amounts exceeds LEGENDARY's: damage 0.15 vs 0.09, speed 0.05 vs 0.01, armor
                    // 3 vs 1.
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.15f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.05f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 5f);
                    Spawner.addEntry(tower, Game.StatKind.ARMOR, 3f);
                }
            }
            case 1 -> {
                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.09f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.01f);
                    Spawner.addEntry(tower, Game.StatKind.ARMOR, 1f);
                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.01f);
                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.09f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.01f);
                    Spawner.addEntry(tower, Game.StatKind.ARMOR, 1f);
                } else if (tower.rarity == GameTypes.Rarity.GOD) {
                    // Subtype 1 GOD has no SPEED entry; it adds CRIT 5 and raises ARMOR to 5.
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.15f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 5f);
                    Spawner.addEntry(tower, Game.StatKind.ARMOR, 5f);
                }
            }
            case 2 -> {
                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.09f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.01f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 1f);
                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.01f);
                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.09f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.01f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 2f);
                } else if (tower.rarity == GameTypes.Rarity.GOD) {
                    // Subtype 2 GOD is the only case in this class adding ARMOR_PIERCE. Its damage
                    // (0.05) is below LEGENDARY's and ULTIMATE's 0.09, while speed and crit are
                    // higher.
                    Spawner.addEntry(tower, Game.StatKind.ARMOR_PIERCE, 1f);
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.05f);
                    Spawner.addEntry(tower, Game.StatKind.SPEED, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 10f);
                }
            }
        }
    }
}
