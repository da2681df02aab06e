/*
 * Sets a tower's stats for a level in two layers: base values written through the tower's setters,
 * then rarity bonus entries registered through Spawner. applyUpgrade is the full path: it calls
 * applyBaseStats, attaches one skill chosen by subtype, calls applyRarityBonuses, and finally
 * assigns the buffs. The order matters, because applyBaseStats writes variantB for GOD towers and
 * applyRarityBonuses reads variantB to choose between its two GOD bonus sets. Subtypes 0, 1 and 2
 * follow one pattern, with poison, strike and slow as their signature effects. Any other subtype
 * gets only the image and value recalculation in applyBaseStats.
 */
package v01.MD.m.skill;

import ui.fusion.SkillTable;
import app.balance.Spawner;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import app.core.GameTypes.Rarity;
import battle.effects.Game.StatKind;
import app.tower.Tower;

/**
 * Only static helpers; all state lives on the Tower passed in, and each call mutates that tower
 * directly.
 */
public final class StatUpgrader {

    /**
     * The level is only passed on to the SkillEffects scaling helpers and is never checked here,
     * so its valid range is whatever those helpers accept.
     */
    public static void applyUpgrade(Tower tower, int level) {
        // Base stats come first, so the skill and the bonus entries are added on top of freshly
        // written base values.
        applyBaseStats(tower, level);
        // Subtype picks the skill id: 0 gets 6, 1 gets 31 and 2 gets 8, each built at the tower's
        // rarity; any other subtype gets no observer.
        switch (tower.subtype.getValue()) {
            case 0 -> tower.addObserver(SkillTable.createSkill(6, tower.rarity));
            case 1 -> tower.addObserver(SkillTable.createSkill(31, tower.rarity));
            case 2 -> tower.addObserver(SkillTable.createSkill(8, tower.rarity));
        }
        // Must follow applyBaseStats, which sets variantB for GOD towers; the GOD branches there
        // read it.
        applyRarityBonuses(tower);
        // This is the last assignment, so the buffs end as the registry entry for Element.Nothing
        // after every upgrade.
        tower.buffs = ElementRegistry.get(Element.Nothing);
    }

    /** Ændrer kun baseStats, ikke skill. */
    public static void applyBaseStats(Tower tower, int level) {
        // The image comes from a table indexed by type, then subtype, so both must be within the
        // table's bounds or an ArrayIndexOutOfBoundsException is thrown before any stat changes.
        tower.imageId = Tower.baseImageIds[tower.type.getValue()][tower.subtype.getValue()];
        // Rank selects between two base profiles: 0 takes the first branch, and any nonzero rank
        // falls to the else branch.
        int rank = tower.rank.getValue();

        switch (tower.subtype.getValue()) {
            case 0 -> {
                // Rank 0 rolls poison with factor 0.4, scales speed and cooldown by 0.8, and uses
                // armor 180 and poison power 2; other ranks double the factors to 0.8 and 1.6,
                // drop armor to 120 and double poison power to 4.
                if (rank == 0) {
                    tower.setPoisonBase(SkillEffects.rollChanceValue(tower.rarity, level, 0.4f));
                    tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.8f));
                    tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.8f));
                    tower.setArmorBase(180);
                    tower.setRangeBase(5000);
                    tower.setBonusL(3);
                    // bonusH is derived from the level and burstBase, and each rarity block below
                    // sets it again with the same formula.
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.setSplashBase(100);
                    tower.setPoisonPower(2);
                } else {
                    tower.setPoisonBase(SkillEffects.rollChanceValue(tower.rarity, level, 0.8f));
                    tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 1.6f));
                    tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 1.6f));
                    tower.setArmorBase(120);
                    tower.setRangeBase(5000);
                    tower.setBonusL(3);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.setSplashBase(100);
                    tower.setPoisonPower(4);
                }
                // Their extras arrive only as bonus entries in applyRarityBonuses.
                if (tower.rarity == Rarity.LEGENDARY || tower.rarity == Rarity.RARE) {
                    // ingen ekstra baseStats for disse sjældenheder
                }
                // ULTIMATE multiplies the already rolled values in place, so a poison roll of 10
                // becomes 18. It also sets bonusL to twice burstBase and clears variantA.
                if (tower.rarity == Rarity.ULTIMATE) {
                    tower.variantA.setValue(0);
                    tower.setPoisonBase(tower.poisonBase.getValue() * 1.8f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.8f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 1.8f);
                    tower.setBonusL(tower.burstBase.getValue() * 2.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                }
                // GOD scales by 4 instead, so the same roll of 10 becomes 40. It records rank in
                // variantB for applyRarityBonuses and leaves variantA untouched.
                if (tower.rarity == Rarity.GOD) {
                    tower.setPoisonBase(tower.poisonBase.getValue() * 4.0f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 4.0f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 4.0f);
                    tower.setBonusL(tower.burstBase.getValue() * 4.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.variantB.setValue(rank);
                }
            }

            case 1 -> {
                // Subtype 1 has one base profile for every rank; rank matters only in the GOD
                // block below.
                tower.setStrikeBase(SkillEffects.rollChanceValue(tower.rarity, level, 3.0f));
                tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 1.2f));
                tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 1.2f));
                tower.setArmorBase(180);
                tower.setRangeBase(5000);
                tower.setBonusL(3);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                tower.setSplashBase(100);
                tower.setStrikePower(5);
                // LEGENDARY gives armor 180 × 1.2 = 216 and RARE gives 180 × 1.1 = 198; the range
                // stays 5000 for both.
                if (tower.rarity == Rarity.LEGENDARY) {
                    tower.setArmorBase(tower.armorBase.getValue() * 1.2f);
                    tower.setRangeBase(tower.rangeBase.getValue() * 1.0f);
                } else if (tower.rarity == Rarity.RARE) {
                    tower.setArmorBase(tower.armorBase.getValue() * 1.1f);
                    tower.setRangeBase(tower.rangeBase.getValue() * 1.0f);
                }
                if (tower.rarity == Rarity.ULTIMATE) {
                    tower.variantA.setValue(0);
                    // ULTIMATE sets the strike base to bonusI times 1.8, scales speed and cooldown
                    // by 1.8 and raises strike power from 5 to 6.
                    tower.setStrikeBase(tower.bonusI.getValue() * 1.8f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.8f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 1.8f);
                    tower.setBonusL(tower.burstBase.getValue() * 2.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.setStrikePower(6);
                }
                if (tower.rarity == Rarity.GOD) {
                    // A rank 0 GOD tower gets two passes: speed and cooldown are doubled here and
                    // quadrupled below, so a speed of 10 ends at 80. Its armor is also fixed at
                    // 120 and its strike power at 15. Other ranks get only the ×4 pass and strike
                    // power 7.5.
                    if (rank == 0) {
                        tower.setArmorBase(120);
                        tower.setStrikeBase(tower.bonusI.getValue() * 2.0f);
                        tower.setSpeedBase(tower.speedBase.getValue() * 2.0f);
                        tower.setCooldownBase(tower.cooldownBase.getValue() * 2.0f);
                        tower.setStrikePower(15);
                    } else {
                        tower.setStrikePower(7.5f);
                    }
                    tower.setStrikeBase(tower.bonusI.getValue() * 4.0f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 4.0f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 4.0f);
                    tower.setBonusL(tower.burstBase.getValue() * 4.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.variantB.setValue(rank);
                }
            }

            // Subtype 2 has the same two rank profiles as subtype 0, with slow in place of poison;
            // slow power starts at 2.5 for rank 0 and 5 for other ranks.
            case 2 -> {
                if (rank == 0) {
                    tower.setSlowBase(SkillEffects.rollChanceValue(tower.rarity, level, 0.4f));
                    tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.8f));
                    tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.8f));
                    tower.setArmorBase(180);
                    tower.setRangeBase(5000);
                    tower.setBonusL(3);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.setSplashBase(100);
                    tower.setSlowPower(2.5f);
                } else {
                    tower.setSlowBase(SkillEffects.rollChanceValue(tower.rarity, level, 0.8f));
                    tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 1.6f));
                    tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 1.6f));
                    tower.setArmorBase(120);
                    tower.setRangeBase(5000);
                    tower.setBonusL(3);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    tower.setSplashBase(100);
                    tower.setSlowPower(5);
                }
                if (tower.rarity == Rarity.LEGENDARY || tower.rarity == Rarity.RARE) {
                    // ingen ekstra baseStats for disse sjældenheder
                }
                // ULTIMATE scales by 1.8 as in subtype 0, then sets slow power to 2.6 for rank 0
                // or 5.2 for rank 1; ranks above 1 keep 5.
                if (tower.rarity == Rarity.ULTIMATE) {
                    tower.variantA.setValue(0);
                    tower.setSlowBase(tower.slowBase.getValue() * 1.8f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.8f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 1.8f);
                    tower.setBonusL(tower.burstBase.getValue() * 2.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    switch (rank) {
                        case 0 -> tower.setSlowPower(2.6f);
                        case 1 -> tower.setSlowPower(5.2f);
                    }
                }
                // GOD scales by 4 and sets slow power to 2.8 for rank 0 or 5.6 for rank 1, while
                // other ranks keep 5. Every branch records rank in variantB.
                if (tower.rarity == Rarity.GOD) {
                    tower.setSlowBase(tower.slowBase.getValue() * 4.0f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 4.0f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 4.0f);
                    tower.setBonusL(tower.burstBase.getValue() * 4.0f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                    switch (rank) {
                        case 0 -> {
                            tower.setSlowPower(2.8f);
                            tower.variantB.setValue(rank);
                        }
                        case 1 -> {
                            tower.setSlowPower(5.6f);
                            tower.variantB.setValue(rank);
                        }
                        default -> {
                            tower.variantB.setValue(rank);
                        }
                    }
                }
            }
        }

        // Called after every base setter in this method, so any value it derives uses the final
        // base stats; the skill and bonus entries from applyUpgrade are added after it.
        tower.recalcValue();
    }

    /**
     * Registers one bonus entry per stat kind through Spawner and writes no base stats. Rarity
     * sets the amounts, rank sets the FLAT amount for non-GOD tiers, and variantB picks between
     * the two GOD sets. A rarity not listed here, or a subtype outside 0 to 2, adds nothing.
     */
    public static void applyRarityBonuses(Tower tower) {
        int rank = tower.rank.getValue();

        switch (tower.subtype.getValue()) {
            case 0 -> {
                if (tower.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                    Spawner.addEntry(tower, StatKind.POISON, 0.10f);
                    // FLAT depends on rank: 0 gives 3 and 1 gives 2, while ranks above 1 get no
                    // FLAT entry. RARE (2 and 1) and ULTIMATE (5 and 3) follow the same shape.
                    switch (rank) {
                        case 0 -> Spawner.addEntry(tower, StatKind.FLAT, 3f);
                        case 1 -> Spawner.addEntry(tower, StatKind.FLAT, 2f);
                    }
                } else if (tower.rarity == Rarity.RARE) {
                    Spawner.addEntry(tower, StatKind.RATE, 0.03f);
                    Spawner.addEntry(tower, StatKind.POISON, 0.05f);
                    switch (rank) {
                        case 0 -> Spawner.addEntry(tower, StatKind.FLAT, 2f);
                        case 1 -> Spawner.addEntry(tower, StatKind.FLAT, 1f);
                    }
                } else if (tower.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                    Spawner.addEntry(tower, StatKind.POISON, 0.20f);
                    switch (rank) {
                        case 0 -> Spawner.addEntry(tower, StatKind.FLAT, 5f);
                        case 1 -> Spawner.addEntry(tower, StatKind.FLAT, 3f);
                    }
                } else if (tower.rarity == Rarity.GOD) {
                    // variantB 0, which is rank 0 when applyBaseStats ran first, trades poison for
                    // flat: 0.40 poison with 15 flat, against 0.80 poison with 10 flat otherwise.
                    if (tower.variantB.getValue() == 0) {
                        Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                        Spawner.addEntry(tower, StatKind.POISON, 0.40f);
                        Spawner.addEntry(tower, StatKind.FLAT, 15f);
                    } else {
                        Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                        Spawner.addEntry(tower, StatKind.POISON, 0.80f);
                        Spawner.addEntry(tower, StatKind.FLAT, 10f);
                    }
                }
            }

            // The LEGENDARY, RARE and ULTIMATE strike tiers use the same amounts as the poison
            // tiers, with STRIKE as the effect kind.
            case 1 -> {
                if (tower.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                    Spawner.addEntry(tower, StatKind.STRIKE, 0.10f);
                    switch (rank) {
                        case 0 -> Spawner.addEntry(tower, StatKind.FLAT, 3f);
                        case 1 -> Spawner.addEntry(tower, StatKind.FLAT, 2f);
                    }
                } else if (tower.rarity == Rarity.RARE) {
                    Spawner.addEntry(tower, StatKind.RATE, 0.03f);
                    Spawner.addEntry(tower, StatKind.STRIKE, 0.05f);
                    switch (rank) {
                        case 0 -> Spawner.addEntry(tower, StatKind.FLAT, 2f);
                        case 1 -> Spawner.addEntry(tower, StatKind.FLAT, 1f);
                    }
                } else if (tower.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                    Spawner.addEntry(tower, StatKind.STRIKE, 0.20f);
                    switch (rank) {
                        case 0 -> Spawner.addEntry(tower, StatKind.FLAT, 5f);
                        case 1 -> Spawner.addEntry(tower, StatKind.FLAT, 3f);
                    }
                } else if (tower.rarity == Rarity.GOD) {
                    // GOD strike towers add a STRIKE_RATE entry and use a lower RATE of 0.05.
                    // variantB 0 gets strike rate 0.20, strike 3.0 and flat 10; other values get
                    // 0.15, 1.50 and flat 20.
                    if (tower.variantB.getValue() == 0) {
                        Spawner.addEntry(tower, StatKind.RATE, 0.05f);
                        Spawner.addEntry(tower, StatKind.STRIKE_RATE, 0.20f);
                        Spawner.addEntry(tower, StatKind.STRIKE, 3.0f);
                        Spawner.addEntry(tower, StatKind.FLAT, 10f);
                    } else {
                        Spawner.addEntry(tower, StatKind.RATE, 0.05f);
                        Spawner.addEntry(tower, StatKind.STRIKE_RATE, 0.15f);
                        Spawner.addEntry(tower, StatKind.STRIKE, 1.50f);
                        Spawner.addEntry(tower, StatKind.FLAT, 20f);
                    }
                }
            }

            // The slow tiers repeat the poison amounts with SLOW. Only GOD differs: slow 0.50 with
            // flat 15 for variantB 0, or slow 1.0 with flat 10 otherwise.
            case 2 -> {
                if (tower.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                    Spawner.addEntry(tower, StatKind.SLOW, 0.10f);
                    switch (rank) {
                        case 0 -> Spawner.addEntry(tower, StatKind.FLAT, 3f);
                        case 1 -> Spawner.addEntry(tower, StatKind.FLAT, 2f);
                    }
                } else if (tower.rarity == Rarity.RARE) {
                    Spawner.addEntry(tower, StatKind.RATE, 0.03f);
                    Spawner.addEntry(tower, StatKind.SLOW, 0.05f);
                    switch (rank) {
                        case 0 -> Spawner.addEntry(tower, StatKind.FLAT, 2f);
                        case 1 -> Spawner.addEntry(tower, StatKind.FLAT, 1f);
                    }
                } else if (tower.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                    Spawner.addEntry(tower, StatKind.SLOW, 0.20f);
                    switch (rank) {
                        case 0 -> Spawner.addEntry(tower, StatKind.FLAT, 5f);
                        case 1 -> Spawner.addEntry(tower, StatKind.FLAT, 3f);
                    }
                } else if (tower.rarity == Rarity.GOD) {
                    if (tower.variantB.getValue() == 0) {
                        Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                        Spawner.addEntry(tower, StatKind.SLOW, 0.50f);
                        Spawner.addEntry(tower, StatKind.FLAT, 15f);
                    } else {
                        Spawner.addEntry(tower, StatKind.RATE, 0.10f);
                        Spawner.addEntry(tower, StatKind.SLOW, 1.0f);
                        Spawner.addEntry(tower, StatKind.FLAT, 10f);
                    }
                }
            }
        }
    }
}
