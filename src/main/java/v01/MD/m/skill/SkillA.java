/*
 * Builds a Tower's base stats, skill and buff entries from its subtype (0, 1 or 2), rarity and
 * level. applySkill runs setupStats, attaches one SkillTable skill chosen by subtype, adds Spawner
 * stat entries through applyBuffs, and finally sets tower.buffs to the registry entry for
 * Element.Nothing. setupStats writes the image id and a fixed set of base values per subtype. A
 * rarity block then adjusts them, mostly by scaling or offsetting values set a few lines earlier,
 * so the order of setters inside each branch matters. GOD towers of subtype 0 store the rank in
 * variantB for applyBuffs to read, so setupStats must run first. All members are static and change
 * only the Tower passed in.
 */
package v01.MD.m.skill;

import ui.fusion.SkillTable;
import app.balance.Spawner;
import v01.MD.dungeon.ElementRegistry;
import app.core.GameTypes.Rarity;
import battle.effects.Game.StatKind;
import app.tower.Tower;

public final class SkillA {

    /**
     * The level reaches only setupStats; the skill id and the buff entries depend on subtype and
     * rarity alone.
     */
    public static void applySkill(Tower tower, int level) {
        setupStats(tower, level);

        // Subtype 0 gets skill 1, subtype 1 gets skill 0 and subtype 2 gets skill 12, each built
        // with the tower's rarity. The switch has no default, so any other subtype gets no skill.
        switch (tower.subtype.getValue()) {
            case 0 -> tower.addObserver(
                    SkillTable.createSkill(1, tower.rarity));
            case 1 -> tower.addObserver(
                    SkillTable.createSkill(0, tower.rarity));
            case 2 -> tower.addObserver(
                    SkillTable.createSkill(12, tower.rarity));
        }

        applyBuffs(tower);

        // This is the last step, so it replaces whatever buffs held before. setupStats in this
        // file never assigns buffs.
        tower.buffs = ElementRegistry.get(v01.MD.dungeon.Element.Nothing);
    }

    /**
     * This method is public and can run without applySkill, which leaves out the skill and the
     * Spawner entries. A rarity other than LEGENDARY, RARE, ULTIMATE and GOD keeps the unadjusted
     * bases of its subtype.
     */
    public static void setupStats(Tower tower, int level) {

        tower.imageId =
                Tower.baseImageIds
                        [tower.type.getValue()]
                        [tower.subtype.getValue()];

        // Only the GOD branch of subtype 0 reads this value.
        int rank = tower.rank.getValue();

        // Subtype 0 leaves the stage as it is, unlike subtypes 1 and 2, which reset it to 0.
        if (tower.subtype.getValue() == 0) {

            // Speed and cooldown both come from rarityScaledValue with 4, so they start equal.
            // Only speed is scaled by rarity below, because no subtype-0 rarity block changes
            // cooldown.
            tower.setSpeedBase(
                    SkillEffects.rarityScaledValue(tower.rarity, level, 4f));

            tower.setCooldownBase(
                    SkillEffects.rarityScaledValue(tower.rarity, level, 4f));

            tower.setCritBase(20f);

            tower.setArmorBase(150f);

            tower.setTargetCount(1);

            tower.setRangeBase(2500f);

            tower.setBonusL(2f);

            // bonusH is computed from burstBase as it stands at this call. Every later branch that
            // changes bonusL therefore calls this again after it, in the same order.
            tower.setBonusH(
                    SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

            tower.setSplashBase(6f);

            tower.setBonusB(1f);

            // Example for LEGENDARY: crit 20 becomes 22, armor goes from 150 to 130, and speed
            // becomes 1.4 times the level-scaled value.
            if (tower.rarity == Rarity.LEGENDARY) {

                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.4f);

                tower.setCritBase(
                        tower.critBase.getValue() + 2f);

                tower.setArmorBase(130f);
            }

            else if (tower.rarity == Rarity.RARE) {

                // For RARE, crit ends at 21 and every other base keeps its default.
                tower.setCritBase(
                        tower.critBase.getValue() + 1f);
            }

            else if (tower.rarity == Rarity.ULTIMATE) {

                // For ULTIMATE, speed ends at 2.2 times the scaled base, crit at 22, armor at 110
                // and bonusL at 4, with bonusH recomputed afterward.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 2.2f);

                tower.setCritBase(
                        tower.critBase.getValue() + 2f);

                tower.setArmorBase(110f);

                tower.setBonusL(4f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                tower.variantA.setValue(0);
            }

            else if (tower.rarity == Rarity.GOD) {

                // the rank picks the god variant; applyBuffs reads it back from variantB
                if (rank == 0) {

                    // Rank 0 multiplies speed by 5 and doubles crit from 20 to 40. It also sets
                    // armor 100 and bonusL 20.
                    tower.setSpeedBase(
                            tower.speedBase.getValue() * 5.0f);

                    tower.setCritBase(
                            tower.critBase.getValue() * 2.0f);

                    tower.setArmorBase(100f);

                    tower.setBonusL(20f);

                    tower.setBonusH(
                            SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
                }

                else {

                    // Any nonzero rank takes this path, negative ranks included. It multiplies
                    // speed by 1.5 and sets armor 160, while crit stays at 20.
                    tower.setSpeedBase(
                            tower.speedBase.getValue() * 1.5f);

                    tower.setArmorBase(160f);
                }

                // The raw rank is stored, not just 0 or 1. applyBuffs only tests whether it equals
                // 0.
                tower.variantB.setValue(rank);
            }
        }

        else if (tower.subtype.getValue() == 1) {

            // Subtypes 1 and 2 reset the stage before their bases are written.
            tower.setStage(0);

            // Speed starts from base 15 and cooldown from base 18, so unlike subtype 0 the two
            // start at different values.
            tower.setSpeedBase(
                    SkillEffects.rarityScaledValue(tower.rarity, level, 15f));

            tower.setCooldownBase(
                    SkillEffects.rarityScaledValue(tower.rarity, level, 18f));

            tower.setCritBase(14f);

            tower.setArmorBase(180f);

            tower.setTargetCount(1);

            tower.setRangeBase(4500f);

            tower.setBonusL(6f);

            tower.setBonusH(
                    SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

            tower.setSplashBase(6f);

            tower.setBonusB(1f);

            if (tower.rarity == Rarity.LEGENDARY) {

                // For LEGENDARY, speed and cooldown are each multiplied by 1.2, crit goes from 14
                // to 10, and armor becomes 250.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.2f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 1.2f);

                tower.setCritBase(
                        tower.critBase.getValue() - 4f);

                tower.setArmorBase(250f);
            }

            else if (tower.rarity == Rarity.RARE) {

                // For RARE, crit ends at 12 and armor at 200, and the target count is written
                // again as 1.
                tower.setCritBase(
                        tower.critBase.getValue() - 2f);

                tower.setArmorBase(200f);

                tower.setTargetCount(1);

            }

            else if (tower.rarity == Rarity.ULTIMATE) {

                // For ULTIMATE, speed is multiplied by 1.8, cooldown by 2.2, crit ends at 9 and
                // armor at 300. bonusL is taken from the current burstBase times 1.5 rather than a
                // literal, and bonusH is then recomputed from burstBase.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 1.8f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 2.2f);

                tower.setCritBase(
                        tower.critBase.getValue() - 5f);

                tower.setArmorBase(300f);

                tower.setBonusL(
                        tower.burstBase.getValue() * 1.5f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                tower.variantA.setValue(0);
            }

            else if (tower.rarity == Rarity.GOD) {

                // For GOD, speed is multiplied by 2 and cooldown by 2.2, armor becomes 350 and
                // bonusL becomes burstBase times 2, while crit stays at 14.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 2.0f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 2.2f);

                tower.setArmorBase(350f);

                tower.setBonusL(
                        tower.burstBase.getValue() * 2.0f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                tower.variantB.setValue(0);
            }
        }

        else if (tower.subtype.getValue() == 2) {

            tower.setStage(0);

            tower.setSpeedBase(
                    SkillEffects.rarityScaledValue(tower.rarity, level, 6f));

            tower.setCooldownBase(
                    SkillEffects.rarityScaledValue(tower.rarity, level, 5f));

            tower.setCritBase(8f);

            tower.setArmorBase(180f);

            // Three targets is the default. The rarity blocks raise it to 5, 4, 7 or 8, and each
            // change is wrapped in the crit rescale.
            tower.setTargetCount(3);

            tower.setRangeBase(4500f);

            tower.setBonusL(5f);

            tower.setBonusH(
                    SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

            tower.setSplashBase(6f);

            tower.setBonusB(1f);

            // crit is rescaled from the old target count's multiplier to the new one's
            if (tower.rarity == Rarity.LEGENDARY) {

                // Example for LEGENDARY: crit goes 8 + 1 = 9 and armor is multiplied by 1.1. Crit
                // then becomes 9 × getLevelMultiplier(3) / getLevelMultiplier(5).
                tower.setCritBase(
                        tower.critBase.getValue() + 1f);

                tower.setArmorBase(
                        tower.armorBase.getValue() * 1.1f);

                // The multiplier must be read before setTargetCount, because getLevelMultiplier is
                // given the count stored on the tower. With the two steps swapped, crit would be
                // multiplied and divided by the same value.
                tower.setCritBase(
                        tower.critBase.getValue() *
                                tower.getLevelMultiplier(
                                        tower.targetCount.getValue()
                                )
                );

                tower.setTargetCount(5);

                // This is float division, so a multiplier of zero gives an infinite crit instead
                // of throwing.
                tower.setCritBase(
                        tower.critBase.getValue() /
                                tower.getLevelMultiplier(
                                        tower.targetCount.getValue()
                                )
                );

            }

            else if (tower.rarity == Rarity.RARE) {

                // For RARE, crit goes to 8.5 and armor is multiplied by 1.05, then crit is
                // rescaled from 3 targets to 4.
                tower.setCritBase(
                        tower.critBase.getValue() + 0.5f);

                tower.setArmorBase(
                        tower.armorBase.getValue() * 1.05f);

                tower.setCritBase(
                        tower.critBase.getValue() *
                                tower.getLevelMultiplier(
                                        tower.targetCount.getValue()
                                )
                );

                tower.setTargetCount(4);

                tower.setCritBase(
                        tower.critBase.getValue() /
                                tower.getLevelMultiplier(
                                        tower.targetCount.getValue()
                                )
                );

            }

            else if (tower.rarity == Rarity.ULTIMATE) {

                // For ULTIMATE, speed is multiplied by 0.8 here and by 2 further down, a net
                // factor of 1.6. Crit becomes 8 × 1.2 = 9.6 before the rescale from 3 targets to
                // 7.
                tower.setSpeedBase(
                        tower.speedBase.getValue() * 0.8f);

                tower.setCritBase(
                        tower.critBase.getValue() * 1.2f);

                tower.setArmorBase(220f);

                tower.setCritBase(
                        tower.critBase.getValue() *
                                tower.getLevelMultiplier(
                                        tower.targetCount.getValue()
                                )
                );

                tower.setTargetCount(7);

                tower.setCritBase(
                        tower.critBase.getValue() /
                                tower.getLevelMultiplier(
                                        tower.targetCount.getValue()
                                )
                );

                // The speed, cooldown and bonusL scaling comes after the rescale and does not
                // touch crit, so moving it above the rescale would not change crit.
                tower.variantA.setValue(0);

                tower.setSpeedBase(
                        tower.speedBase.getValue() * 2f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 2f);

                tower.setBonusL(
                        tower.burstBase.getValue() * 2f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));
            }

            else if (tower.rarity == Rarity.GOD) {

                // GOD adds no crit offset, so crit ends at 8 × getLevelMultiplier(3) /
                // getLevelMultiplier(8). Speed and cooldown are then multiplied by 4, and bonusL
                // becomes burstBase times 4.
                tower.setArmorBase(220f);

                tower.setCritBase(
                        tower.critBase.getValue() *
                                tower.getLevelMultiplier(
                                        tower.targetCount.getValue()
                                )
                );

                tower.setTargetCount(8);

                tower.setCritBase(
                        tower.critBase.getValue() /
                                tower.getLevelMultiplier(
                                        tower.targetCount.getValue()
                                )
                );

                tower.setSpeedBase(
                        tower.speedBase.getValue() * 4f);

                tower.setCooldownBase(
                        tower.cooldownBase.getValue() * 4f);

                tower.setBonusL(
                        tower.burstBase.getValue() * 4f);

                tower.setBonusH(
                        SkillEffects.scaleByLevel(level, tower.burstBase.getValue()));

                tower.variantB.setValue(0);
            }

        }

        // This runs once, after every base setter, for any subtype and rarity, including ones that
        // match no branch.
        tower.updateStats();
    }

    /**
     * Adds Spawner entries by subtype and rarity, passing the literal amounts straight through. A
     * rarity or subtype that matches no branch adds nothing. Earlier entries are never removed
     * here, so what a second call does depends on Spawner.addEntry.
     */
    public static void applyBuffs(Tower tower) {

        switch (tower.subtype.getValue()) {

            case 0 -> {

                if (tower.rarity == Rarity.LEGENDARY) {

                    // For subtype 0, LEGENDARY, RARE and ULTIMATE add equal DAMAGE and RANGE
                    // amounts (0.045, 0.015 and 0.05), and only ULTIMATE also adds CRIT 3.
                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.045f);
                    Spawner.addEntry(tower, StatKind.RANGE, 0.045f);
                }

                else if (tower.rarity == Rarity.RARE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.015f);
                    Spawner.addEntry(tower, StatKind.RANGE, 0.015f);
                }

                else if (tower.rarity == Rarity.ULTIMATE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.05f);
                    Spawner.addEntry(tower, StatKind.RANGE, 0.05f);
                    Spawner.addEntry(tower, StatKind.CRIT, 3f);
                }

                else if (tower.rarity == Rarity.GOD) {

                    // variantB holds the rank written by setupStats. If setupStats has not run,
                    // this test sees whatever value the tower already had.
                    if (tower.variantB.getValue() == 0) {

                        Spawner.addEntry(tower, StatKind.DAMAGE, 0.10f);
                        Spawner.addEntry(tower, StatKind.RANGE, 0.10f);
                        Spawner.addEntry(tower, StatKind.CRIT, 5f);
                    }

                    else {

                        // The nonzero-rank variant drops RANGE and CRIT and adds SLOW and POISON.
                        Spawner.addEntry(tower, StatKind.DAMAGE, 0.15f);
                        Spawner.addEntry(tower, StatKind.SLOW, 0.20f);
                        Spawner.addEntry(tower, StatKind.POISON, 0.10f);
                    }
                }
            }

            case 1 -> {

                // Every subtype-1 rarity adds CRIT (3, 2, 6 or 10). GOD swaps RANGE for SPLASH.
                if (tower.rarity == Rarity.LEGENDARY) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.06f);
                    Spawner.addEntry(tower, StatKind.RANGE, 0.015f);
                    Spawner.addEntry(tower, StatKind.CRIT, 3f);
                }

                else if (tower.rarity == Rarity.RARE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.03f);
                    Spawner.addEntry(tower, StatKind.RANGE, 0.005f);
                    Spawner.addEntry(tower, StatKind.CRIT, 2f);
                }

                else if (tower.rarity == Rarity.ULTIMATE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.08f);
                    Spawner.addEntry(tower, StatKind.RANGE, 0.015f);
                    Spawner.addEntry(tower, StatKind.CRIT, 6f);
                }

                else if (tower.rarity == Rarity.GOD) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.15f);
                    Spawner.addEntry(tower, StatKind.CRIT, 10f);
                    Spawner.addEntry(tower, StatKind.SPLASH, 0.05f);
                }
            }

            case 2 -> {

                if (tower.rarity == Rarity.LEGENDARY) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.08f);
                    Spawner.addEntry(tower, StatKind.RANGE, 0.02f);
                }

                else if (tower.rarity == Rarity.RARE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.02f);
                    Spawner.addEntry(tower, StatKind.RANGE, 0.01f);
                }

                else if (tower.rarity == Rarity.ULTIMATE) {

                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.08f);
                    Spawner.addEntry(tower, StatKind.RANGE, 0.02f);
                }

                else if (tower.rarity == Rarity.GOD) {

                    // GOD subtype 2 adds ARMOR 1.0 and no RANGE, unlike the other three rarities
                    // of this subtype.
                    Spawner.addEntry(tower, StatKind.ARMOR, 1.0f);
                    Spawner.addEntry(tower, StatKind.DAMAGE, 0.05f);
                    Spawner.addEntry(tower, StatKind.CRIT, 5f);
                }
            }
        }
    }
}
