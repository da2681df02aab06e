/*
 * Builds a Tower in the same three steps as SkillA with its own numbers: applySkill runs
 * setupStats, sets imageId, attaches one SkillTable skill chosen by subtype, adds Spawner entries
 * through applyBuffs, and ends by setting tower.buffs to the Nothing element. setupStats resets
 * the stage to 0 for every subtype, writes per-subtype bases and then adjusts them by rarity,
 * mostly by scaling values written just before. Subtypes 0 and 1 also assign a new IronAttribute
 * to buffs, and subtype 2 rescales crit around each change of target count. applyBuffs gives every
 * listed rarity DAMAGE and SPEED entries, and GOD also gets COOLDOWN and one more entry for
 * subtypes 0 and 2.
 */
package v01.MD.m.skill;

import ui.fusion.SkillTable;
import app.balance.Spawner;
import v01.MD.dungeon.ElementRegistry;
import v01.MD.d.attribute.IronAttribute;
import app.core.GameTypes.Rarity;
import battle.effects.Game.StatKind;
import app.tower.Tower;

public final class SkillB {

    /**
     * Unlike SkillA, no rank is read here; every GOD branch writes 0 to variantB, and applyBuffs
     * never reads it.
     */
    public static void applySkill(Tower tower, int level) {

        setupStats(tower, level);

        // This is the same type-by-subtype table lookup that setupStats does at its start.
        tower.imageId =
                Tower.baseImageIds
                        [tower.type.getValue()]
                        [tower.subtype.getValue()];

        // Subtype 0 gets skill 14, subtype 1 gets skill 0 and subtype 2 gets skill 4, each built
        // with the tower's rarity. Other subtypes get no skill.
        switch (tower.subtype.getValue()) {

            case 0 ->
                    tower.addObserver(
                            SkillTable.createSkill(14, tower.rarity));

            case 1 ->
                    tower.addObserver(
                            SkillTable.createSkill(0, tower.rarity));

            case 2 ->
                    tower.addObserver(
                            SkillTable.createSkill(4, tower.rarity));
        }

        // applyBuffs only adds Spawner entries and reads subtype and rarity, so its position after
        // setupStats is not needed for any stored variant.
        applyBuffs(tower);

        // This replaces the IronAttribute that setupStats gives subtypes 0 and 1. Towers built
        // through applySkill end with ElementRegistry.get(Nothing); only setupStats called alone
        // leaves the IronAttribute.
        tower.buffs = ElementRegistry.get(v01.MD.dungeon.Element.Nothing);
    }

    public static void setupStats(Tower tower, int level) {

        // The image is set before the stage reset and the branch. Any subtype therefore gets the
        // image, stage 0 and updateStats, even one that matches no branch.
        tower.imageId =
                Tower.baseImageIds
                        [tower.type.getValue()]
                        [tower.subtype.getValue()];
        tower.setStage(0);

        if (tower.subtype.getValue() == 0) {

            // Subtype 0 builds speed from base 5 and cooldown from base 7, with 5000 range and one
            // target.
            tower.setSpeedBase( SkillEffects.rarityScaledValue(tower.rarity, level, 5f) );
            tower.setCooldownBase( SkillEffects.rarityScaledValue(tower.rarity, level, 7f) );
            tower.setCritBase(8f);
            tower.setTargetCount(1);
            tower.setRangeBase(5000f);
            tower.setBonusL(3f);
            tower.setBonusH( SkillEffects.scaleByLevel(level,tower.burstBase.getValue()) );
            tower.setSplashBase(4f);
            tower.setBonusA(1f);
            // A new IronAttribute object is made on each call, so repeated setup never shares one
            // instance between towers or calls.
            tower.buffs = new IronAttribute();

            if (tower.rarity == Rarity.LEGENDARY) {

                // LEGENDARY only raises crit from 8 to 9. The target count and range setters write
                // back the values already there: 1, and 5000 × 1.
                tower.setCritBase(
                        tower.critBase.getValue() + 1f);

                tower.setTargetCount(1);

                tower.setRangeBase(
                        tower.rangeBase.getValue() * 1f);
            }

            else if (tower.rarity == Rarity.RARE) {

                // RARE ends with crit 8.5, and target count and range are unchanged in the same
                // way.
                tower.setCritBase(
                        tower.critBase.getValue() + 0.5f);

                tower.setTargetCount(1);

                tower.setRangeBase(
                        tower.rangeBase.getValue() * 1.00f);
            }

            else if (tower.rarity == Rarity.ULTIMATE) {

                // For ULTIMATE, speed is multiplied by 1.8 and cooldown by 2, crit becomes 9 and
                // bonusL becomes burstBase times 2, with bonusH recomputed after bonusL.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.8f);

                tower.setCritBase(
                        tower.critBase.getValue() + 1f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 2f);

                tower.setBonusL(
                        tower.burstBase.getValue() * 2f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level,tower.burstBase.getValue()));

                tower.variantA.setValue(0);
            }

            else if (tower.rarity == Rarity.GOD) {

                // For GOD, speed is multiplied by 2.8 and cooldown by 3, and bonusL becomes
                // burstBase times 3, while crit stays at 8.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 2.8f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 3f);

                tower.setBonusL(
                        tower.burstBase.getValue() * 3f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level,tower.burstBase.getValue()));

                tower.variantB.setValue(0);
            }
        }

        else if (tower.subtype.getValue() == 1) {

            // Subtype 1 uses bases 18 and 25, range 8000, bonusL 10 and crit 5.
            tower.setSpeedBase( SkillEffects.rarityScaledValue(tower.rarity, level, 18f) );
            tower.setCooldownBase( SkillEffects.rarityScaledValue(tower.rarity, level, 25f) );
            tower.setCritBase(5f);
            tower.setTargetCount(1);
            tower.setRangeBase(8000f);
            tower.setBonusL(10f);
            tower.setBonusH( SkillEffects.scaleByLevel(level,tower.burstBase.getValue()) );
            tower.setSplashBase(4f);
            tower.setBonusA(1f);
            tower.buffs = new IronAttribute();

            if (tower.rarity == Rarity.LEGENDARY) {

                // For LEGENDARY, speed and cooldown are each multiplied by 1.1 and crit becomes
                // 4.5. The target count is written again as 1.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.1f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 1.1f);

                tower.setCritBase(
                        tower.critBase.getValue() - 0.5f);

                tower.setTargetCount(1);
            }

            else if (tower.rarity == Rarity.RARE) {

                // For RARE, speed and cooldown are each multiplied by 1.05 and crit becomes 4.75.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.05f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 1.05f);

                tower.setCritBase(
                        tower.critBase.getValue() - 0.25f);

                tower.setTargetCount(1);
            }

            else if (tower.rarity == Rarity.ULTIMATE) {

                // For ULTIMATE, speed and cooldown are each multiplied by 1.4 and bonusL becomes
                // burstBase times 1.5. bonusA rises from 1 to 1.2.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.4f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 1.4f);

                tower.setBonusL(
                        tower.burstBase.getValue() * 1.5f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level,tower.burstBase.getValue()));

                tower.setBonusA(1.2f);

                tower.variantA.setValue(0);
            }

            else if (tower.rarity == Rarity.GOD) {

                // For GOD, speed and cooldown are each multiplied by 1.8, bonusL becomes burstBase
                // times 2 and bonusA becomes 1.4, while crit stays at 5.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.8f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 1.8f);

                tower.setBonusL(
                        tower.burstBase.getValue() * 2f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level,tower.burstBase.getValue()));

                tower.setBonusA(1.4f);

                tower.variantB.setValue(0);
            }
        }

        else if (tower.subtype.getValue() == 2) {

            // Subtype 2 does not assign buffs, so buffs keeps its earlier value unless applySkill
            // later replaces it.
            tower.setSpeedBase( SkillEffects.rarityScaledValue(tower.rarity, level, 10f) );
            tower.setCooldownBase( SkillEffects.rarityScaledValue(tower.rarity, level, 15f) );
            tower.setCritBase(4f);
            // Two targets is the default. The rarity rescales read the count through
            // getTargetCount().
            tower.setTargetCount(2);
            tower.setRangeBase(7000f);
            tower.setBonusL(12f);
            tower.setBonusH( SkillEffects.scaleByLevel(level,tower.burstBase.getValue()) );
            tower.setSplashBase(4f);
            tower.setBonusA(1.5f);

            // crit is rescaled from the old target count's multiplier to the new one's
            if (tower.rarity == Rarity.LEGENDARY) {

                // Example for LEGENDARY: crit becomes 4 × 1.66 = 6.64, then 6.64 ×
                // getLevelMultiplier(2) / getLevelMultiplier(3). bonusL becomes 20, and bonusH is
                // recomputed after it.
                tower.setCritBase(
                        tower.critBase.getValue() * 1.66f);

                tower.setCritBase(
                        tower.critBase.getValue() *
                                tower.getLevelMultiplier(
                                        tower.getTargetCount()
                                )
                );

                tower.setTargetCount(3);

                tower.setCritBase(
                        tower.critBase.getValue() /
                                tower.getLevelMultiplier(
                                        tower.getTargetCount()
                                )
                );

                tower.setBonusL(20f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level,tower.burstBase.getValue()));
            }

            else if (tower.rarity == Rarity.RARE) {

                // For RARE, crit becomes 4 × 1.3 = 5.2. The count stays 2, so the multiply and
                // divide use the same multiplier and crit ends at 5.2, up to float rounding.
                tower.setCritBase(
                        tower.critBase.getValue() * 1.3f);

                tower.setCritBase(
                        tower.critBase.getValue() *
                                tower.getLevelMultiplier(
                                        tower.getTargetCount()
                                )
                );

                tower.setTargetCount(2);

                tower.setCritBase(
                        tower.critBase.getValue() /
                                tower.getLevelMultiplier(
                                        tower.getTargetCount()
                                )
                );

                tower.setBonusL(16f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level,tower.burstBase.getValue()));
            }

            else if (tower.rarity == Rarity.ULTIMATE) {

                // For ULTIMATE, speed and cooldown are each multiplied by 1.1 and crit becomes 4 ×
                // 1.8 = 7.2, rescaled from 2 targets to 4. bonusL becomes 24.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.1f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 1.1f);

                tower.setCritBase(
                        tower.critBase.getValue() * 1.8f);

                tower.setCritBase(
                        tower.critBase.getValue() *
                                tower.getLevelMultiplier(
                                        tower.getTargetCount()
                                )
                );

                tower.setTargetCount(4);

                tower.setCritBase(
                        tower.critBase.getValue() /
                                tower.getLevelMultiplier(
                                        tower.getTargetCount()
                                )
                );

                tower.setBonusL(24f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level,tower.burstBase.getValue()));

                tower.variantA.setValue(0);
            }

            else if (tower.rarity == Rarity.GOD) {

                // For GOD, speed and cooldown are each multiplied by 1.2 and crit becomes 4 × 2.5
                // = 10, rescaled from 2 targets to 5. bonusL becomes 36, and bonusH is recomputed
                // after it.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.2f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 1.2f);

                tower.setCritBase(
                        tower.critBase.getValue() * 2.5f);

                tower.setCritBase(
                        tower.critBase.getValue() *
                                tower.getLevelMultiplier(
                                        tower.getTargetCount()
                                )
                );

                tower.setTargetCount(5);

                tower.setCritBase(
                        tower.critBase.getValue() /
                                tower.getLevelMultiplier(
                                        tower.getTargetCount()
                                )
                );

                tower.setBonusL(36f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level,tower.burstBase.getValue()));

                tower.variantB.setValue(0);
            }
        }

        // This runs once, after all base setters, for every subtype.
        tower.updateStats();
    }

    /**
     * For subtypes 1 and 2, LEGENDARY, RARE and ULTIMATE add the same DAMAGE and SPEED amounts as
     * subtype 0: 0.08/0.08, 0.03/0.05 and 0.08/0.10. A rarity or subtype that matches no branch
     * adds nothing.
     */
    public static void applyBuffs(Tower tower) {

        switch (tower.subtype.getValue()) {

            case 0 -> {

                if (tower.rarity == Rarity.LEGENDARY) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.08f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.08f);
                }

                else if (tower.rarity == Rarity.RARE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.05f);
                }

                else if (tower.rarity == Rarity.ULTIMATE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.08f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.10f);
                }

                else if (tower.rarity == Rarity.GOD) {

                    // GOD subtype 0 trades damage (0.05) for SPEED 0.30 and adds SPLASH and
                    // COOLDOWN entries.
                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.05f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.30f);
                    Spawner.addEntry(tower, StatKind.SPLASH, 0.03f);
                    Spawner.addEntry(tower, StatKind.COOLDOWN, 1f);
                }
            }

            case 1 -> {

                if (tower.rarity == Rarity.LEGENDARY) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.08f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.08f);
                }

                else if (tower.rarity == Rarity.RARE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.05f);
                }

                else if (tower.rarity == Rarity.ULTIMATE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.08f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.10f);
                }

                else if (tower.rarity == Rarity.GOD) {

                    // GOD subtype 1 has the largest DAMAGE amount of this file, 0.15, and no
                    // SPLASH or ARMOR entry.
                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.15f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.30f);
                    Spawner.addEntry(tower, StatKind.COOLDOWN, 1f);
                }
            }

            case 2 -> {

                if (tower.rarity == Rarity.LEGENDARY) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.08f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.08f);
                }

                else if (tower.rarity == Rarity.RARE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.05f);
                }

                else if (tower.rarity == Rarity.ULTIMATE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.08f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.10f);
                }

                else if (tower.rarity == Rarity.GOD) {

                    // GOD subtype 2 adds ARMOR 1 on top of the DAMAGE, SPEED and COOLDOWN entries
                    // shared with the other GOD branches.
                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.05f);
                    Spawner.addEntry(tower, StatKind.ARMOR, 1f);
                    Spawner.addEntry(tower, StatKind.SPEED, 0.30f);
                    Spawner.addEntry(tower, StatKind.COOLDOWN, 1f);
                }
            }
        }
    }

}
