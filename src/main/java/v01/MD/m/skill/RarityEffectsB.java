/*
 * Configures a tower from its subtype and rarity. setStats writes base stats, apply then attaches
 * one SkillTable skill per subtype (ids 0, 21 and 34), applyBuffs adds Spawner stat entries, and
 * tower.buffs is set to the Element.Nothing registry entry. For GOD towers of subtypes 1 and 2,
 * setStats copies the tower's existing rank into variantB. applyBuffs picks its entries by whether
 * variantB is 0, so setStats must run first for the buffs to follow the rank. Unlike
 * RarityEffectsA, setStats leaves rank alone except for subtype 0 at GOD, which sets it to 0.
 */
package v01.MD.m.skill;

import app.core.GameTypes;
import app.balance.Spawner;
import app.tower.Tower;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import battle.effects.Game;
import ui.fusion.SkillTable;

/** Sets base stats, skills and buffs of a tower per subtype and rarity. */
public final class RarityEffectsB {

    /**
     * The level argument reaches only setStats; the skill id depends on subtype alone, with the
     * rarity passed through to createSkill.
     */
    public static void apply(Tower tower, int level) {
        setStats(tower, level);

        switch (tower.subtype.getValue()) {
            case 0 -> tower.addObserver(SkillTable.createSkill(0, tower.rarity));
            case 1 -> tower.addObserver(SkillTable.createSkill(21, tower.rarity));
            case 2 -> tower.addObserver(SkillTable.createSkill(34, tower.rarity));
        }

        applyBuffs(tower);
        // Assigned last for every tower, replacing any buffs reference set before.
        tower.buffs = ElementRegistry.get(Element.Nothing);
    }

    public static void setStats(Tower tower, int level) {
        tower.imageId = Tower.baseImageIds[tower.type.getValue()][tower.subtype.getValue()];
        // Captured before the switch; the GOD branches of subtypes 1 and 2 compare this local
        // value, and it is the value copied into variantB.
        int rank = tower.rank.getValue();

        switch (tower.subtype.getValue()) {
            case 0 -> {
                // Speed and cooldown are built from the same factor for each subtype (0.88, 0.28,
                // 0.2), and every later multiplier in this method scales both by the same amount.
                tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.88f));
                tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.88f));
                tower.setArmorBase(170f);
                tower.setRangeBase(5000f);
                tower.setBonusL(4f);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                tower.setBonusD(0f);
                tower.setBonusE(0f);
                tower.setSplashBase(100f);

                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    // ULTIMATE adds only bonusE 0.02 on top of the zero reset above.
                    tower.variantA.setValue(0);
                    tower.setBonusE(0.02f);
                }
                // GOD: rank is forced to 0, armor set to 250, bonusE to 0.05 and bonusD to 0.02;
                // applyBuffs does not look at variantB for this subtype.
                if (tower.rarity == GameTypes.Rarity.GOD) {
                    tower.rank.setValue(0);
                    tower.setArmorBase(250f);
                    tower.variantB.setValue(0);
                    tower.setBonusE(0.05f);
                    tower.setBonusD(0.02f);
                }
            }
            case 1 -> {
                tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.28f));
                tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.28f));
                tower.setArmorBase(170f);
                tower.setRangeBase(5000f);
                tower.setBonusL(3f);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                tower.setBonusD(0f);
                // Subtype 1 starts bonusE at 0.05; LEGENDARY and RARE then set it from bonusG's
                // current value plus 0.05 or 0.02.
                tower.setBonusE(0.05f);
                tower.setSplashBase(100f);
                
                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    tower.setBonusE(tower.bonusG.getValue() + 0.05f);
                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    tower.setBonusE(tower.bonusG.getValue() + 0.02f);
                }         
                // ULTIMATE: armor 170 × 0.5 = 85, speed and cooldown end at 2 × 1.4 = 2.8 times
                // the scaled value, and bonusL becomes 3 × burstBase before bonusH is recomputed.
                if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    tower.setBonusE(tower.bonusG.getValue() + 0.15f);
                    tower.variantA.setValue(0);
                    tower.setArmorBase(tower.armorBase.getValue() * 0.5f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 2f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 2f);
                    tower.setBonusE(tower.bonusG.getValue() * 2.5f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.4f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 1.4f);
                    tower.setBonusL(tower.burstBase.getValue() * 3f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                }
                if (tower.rarity == GameTypes.Rarity.GOD) {                
                    // Rank 0: armor 170 × 0.6 = 102, bonusD 0.1, and speed and cooldown × 1.5,
                    // which with the × 3 below gives 4.5 overall. The bonusL set here is replaced
                    // by 6 × burstBase below.
                    if (rank == 0) {
                        tower.setArmorBase(tower.armorBase.getValue() * 0.6f);
                        tower.setBonusE(tower.bonusG.getValue() + 0.3f);
                        tower.setSpeedBase(tower.speedBase.getValue() * 1.5f);
                        tower.setCooldownBase(tower.cooldownBase.getValue() * 1.5f);
                        tower.setBonusD(0.1f);
                        tower.setBonusL(tower.burstBase.getValue() * 2f);
                        tower.variantB.setValue(rank);
                    } else {
                        // Nonzero rank: armor 170 × 1.2 = 204, bonusD 0.05, and speed and cooldown
                        // × 0.5, which with the × 3 below gives 1.5 overall.
                        tower.setArmorBase(tower.armorBase.getValue() * 1.2f);
                        tower.setBonusE(tower.bonusG.getValue() + 0.15f);
                        tower.setSpeedBase(tower.speedBase.getValue() * 0.5f);
                        tower.setCooldownBase(tower.cooldownBase.getValue() * 0.5f);
                        tower.setBonusD(0.05f);
                        tower.variantB.setValue(rank);
                    }
                    // Runs for both rank paths and replaces the rank-dependent bonusE set above
                    // with three times getCrit().
                    tower.setBonusE(tower.getCrit() * 3f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 3f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 3f);
                    tower.setBonusL(tower.burstBase.getValue() * 6f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                }
            }
            case 2 -> {
                tower.setSpeedBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.2f));
                tower.setCooldownBase(SkillEffects.rarityScaledValue(tower.rarity, level, 0.2f));
                tower.setArmorBase(180f);
                tower.setRangeBase(1000f);
                tower.setBonusL(2f);
                tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                // bonusD grows linearly with level: level 10 gives 1 + 0.4 = 1.4, which LEGENDARY
                // raises to 1.96 and RARE to 1.68.
                tower.setBonusD(1f + 0.04f * level);
                tower.setBonusE(0f);
                tower.setSplashBase(100f);

                // LEGENDARY and RARE replace the base armor of 180 with fixed values (200 and 190)
                // instead of scaling it.
                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    tower.setBonusD(tower.bonusD.getValue() * 1.4f);
                    tower.setArmorBase(200f);
                    tower.setRangeBase(tower.rangeBase.getValue() * 1f);
                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    tower.setBonusD(tower.bonusD.getValue() * 1.2f);
                    tower.setArmorBase(190f);
                    tower.setRangeBase(tower.rangeBase.getValue() * 1f);
                }
                // ULTIMATE: bonusD × 1.4 (1.96 at level 10), armor 220, speed and cooldown × 1.4,
                // bonusL 1.5 × burstBase.
                if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    tower.variantA.setValue(0);
                    tower.setBonusE(0.02f);
                    tower.setArmorBase(220f);
                    tower.setBonusD(tower.bonusD.getValue() * 1.4f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 1.4f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 1.4f);
                    tower.setBonusL(tower.burstBase.getValue() * 1.5f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                }
                if (tower.rarity == GameTypes.Rarity.GOD) {
                    // Rank 0: bonusD × 2.5, then × 3 below, so level 10 gives 1.4 × 7.5 = 10.5.
                    // Speed and cooldown end at 1.6 × 2.5 = 4 times.
                    if (rank == 0) {
                        tower.setArmorBase(250f);
                        tower.setBonusD(tower.bonusD.getValue() * 2.5f);
                        tower.setSpeedBase(tower.speedBase.getValue() * 1.6f);
                        tower.setCooldownBase(tower.cooldownBase.getValue() * 1.6f);
                        tower.setBonusE(0.1f);
                        tower.variantB.setValue(rank);
                    } else {
                        // Nonzero rank: armor 300, and bonusD × 0.5 × 3 = 1.5 times, giving 2.1 at
                        // level 10. Speed and cooldown end at 0.5 × 2.5 = 1.25 times, and the
                        // halved bonusL is replaced by 3 × burstBase below.
                        tower.setArmorBase(300f);
                        tower.setBonusD(tower.bonusD.getValue() * 0.5f);
                        tower.setSpeedBase(tower.speedBase.getValue() * 0.5f);
                        tower.setCooldownBase(tower.cooldownBase.getValue() * 0.5f);
                        tower.setBonusL(tower.burstBase.getValue() * 0.5f);
                        tower.setBonusE(0.05f);
                        tower.variantB.setValue(rank);
                    }
                    tower.setBonusD(tower.bonusD.getValue() * 3f);
                    tower.setSpeedBase(tower.speedBase.getValue() * 2.5f);
                    tower.setCooldownBase(tower.cooldownBase.getValue() * 2.5f);
                    tower.setBonusL(tower.burstBase.getValue() * 3f);
                    tower.setBonusH(SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                }
            }
        }

        // Called once at the end, after every base value is final, including for subtype values
        // the switch does not handle.
        tower.updateStats();
    }

    /**
     * Each listed rarity of each subtype gets DAMAGE and CRIT entries; SLOW and RANGE_BONUS appear
     * only at GOD. Amounts are passed to Spawner unchanged.
     */
    public static void applyBuffs(Tower tower) {
        switch (tower.subtype.getValue()) {
            case 0 -> {
                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 3f);

                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 2f);

                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 5f);
                    
                } else if (tower.rarity == GameTypes.Rarity.GOD) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 10f);
                    Spawner.addEntry(tower, Game.StatKind.SLOW, 0.1f);
                }
            }
            case 1 -> {
                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 3f);

                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 2f);

                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 5f);
                    
                } else if (tower.rarity == GameTypes.Rarity.GOD) {
                    // variantB holds the rank that setStats captured, so rank 0 takes the first
                    // set (CRIT 5, RANGE_BONUS 0.05) and any other rank the second (CRIT 10,
                    // RANGE_BONUS 0.03).
                    if (tower.variantB.getValue() == 0) {
                        Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                        Spawner.addEntry(tower, Game.StatKind.CRIT, 5f);
                        Spawner.addEntry(tower, Game.StatKind.RANGE_BONUS, 0.05f);
                    } else {
                        Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                        Spawner.addEntry(tower, Game.StatKind.CRIT, 10f);
                        Spawner.addEntry(tower, Game.StatKind.RANGE_BONUS, 0.03f);
                    }
                }
            }
            case 2 -> {
                if (tower.rarity == GameTypes.Rarity.LEGENDARY) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 4f);

                } else if (tower.rarity == GameTypes.Rarity.RARE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 2f);

                } else if (tower.rarity == GameTypes.Rarity.ULTIMATE) {
                    Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                    Spawner.addEntry(tower, Game.StatKind.CRIT, 10f);
                    
                } else if (tower.rarity == GameTypes.Rarity.GOD) {
                    // The same rank split applies: rank 0 gets DAMAGE 0.1, CRIT 10 and SLOW 0.5,
                    // while other ranks double damage to 0.2, triple crit to 30 and lower SLOW to
                    // 0.2.
                    if (tower.variantB.getValue() == 0) {
                        Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.1f);
                        Spawner.addEntry(tower, Game.StatKind.CRIT, 10f);
                        Spawner.addEntry(tower, Game.StatKind.SLOW, 0.5f);
                    } else {
                        Spawner.addEntry(tower, Game.StatKind.DAMAGE, 0.2f);
                        Spawner.addEntry(tower, Game.StatKind.CRIT, 30f);
                        Spawner.addEntry(tower, Game.StatKind.SLOW, 0.2f);
                    }
                }
            }
        }
    }
}
