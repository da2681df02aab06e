/*
 * Configures an advanced-tier Weapon2 from its subtype value (0 to 10) and rarity, in four stages
 * run by applyAdvancedAbilityEffects: stat fields, a signature skill, extra stat entries
 * registered through Spawner, and then icon index, subtype reset and name. applyAdvancedTierStats
 * first writes per-subtype defaults, and some rarities then rewrite fields from the values just
 * set, so each rarity block depends on the defaults above it in the same case.
 * applyAdvancedTierModifiers only adds entries and never assigns weapon fields. The class has no
 * fields; all state is written to the weapon passed in.
 */
package equip.loadout;

import app.balance.Spawner;
import app.core.GameTypes.Rarity;
import battle.effects.Game.StatKind;
import app.tower.Weapon2;
import ui.fusion.SkillTable;

/**
 * Handles weapon configuration and stat assignment by subtype and rarity.
 */
public final class AdvancedTierSetup {

    /**
     * Main entry point for assigning stats, skills, modifiers, icon and name
     * to a weapon.
     *
     * @param weapon the generated base weapon
     * @param level  item level, controlling stat scaling
     */
    public static void applyAdvancedAbilityEffects(Weapon2 weapon, int level) {
        // Apply shared advanced-tier logic
        applyAdvancedTierStats(weapon, level);

        // Assign signature skill by subtype
        switch (weapon.subCategory.getValue()) {
            // The skill id depends only on the subtype, and the rarity is passed through to
            // SkillTable.createSkill. Subtypes 3 and 8 share id 0, and 5 and 9 share id 18. A
            // subtype outside 0 to 10 matches no case and leaves the weapon's skill as it was.
            case 0: weapon.setSkill(SkillTable.createSkill(4, weapon.rarity)); break;
            case 1: weapon.setSkill(SkillTable.createSkill(23, weapon.rarity)); break;
            case 2: weapon.setSkill(SkillTable.createSkill(1, weapon.rarity)); break;
            case 3: weapon.setSkill(SkillTable.createSkill(0, weapon.rarity)); break;
            case 4: weapon.setSkill(SkillTable.createSkill(16, weapon.rarity)); break;
            case 5: weapon.setSkill(SkillTable.createSkill(18, weapon.rarity)); break;
            case 6: weapon.setSkill(SkillTable.createSkill(8, weapon.rarity)); break;
            case 7: weapon.setSkill(SkillTable.createSkill(6, weapon.rarity)); break;
            case 8: weapon.setSkill(SkillTable.createSkill(0, weapon.rarity)); break;
            case 9: weapon.setSkill(SkillTable.createSkill(18, weapon.rarity)); break;
            case 10: weapon.setSkill(SkillTable.createSkill(36, weapon.rarity)); break;
        }

        // Apply post-generation modifiers
        applyAdvancedTierModifiers(weapon);

        // Finalize actual naming and index setup
        weapon.index = Weapon2.weaponIconIds[weapon.category.getValue()][weapon.subCategory.getValue()];
        // If category or subtype lies outside weaponIconIds, the lookup above throws
        // ArrayIndexOutOfBoundsException before these two calls run. Otherwise they run after the
        // stats, skill and modifiers are all in place.
        weapon.resetSubtype();
        weapon.updateName();
    }

    /**
     * Each case first sets defaults, taking the base stat from LevelGrowth.scaleByRarity with the
     * weapon's rarity, the level and a per-subtype factor between 0.8 and 1.3. Optional rarity
     * blocks then rewrite some of those fields. Fields a case leaves alone, such as speedBonus in
     * cases 3 and 5 to 8, keep whatever the weapon held before. An unknown subtype changes
     * nothing. Rarity is compared with ==, so a null rarity simply skips every rarity block.
     */
    public static void applyAdvancedTierStats(Weapon2 weapon, int level) {
        switch (weapon.subCategory.getValue()) {
            case 0:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.0f));
                weapon.setExtraPower(0.8f);
                weapon.setAttackBase(1.0f);
                weapon.setPowerBase(1.0f);
                weapon.setAttackScale(1.0f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                break;
            case 1:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 0.8f));
                weapon.setExtraPower(2.0f);
                weapon.setAttackBase(0.6f);
                weapon.setPowerBase(0.6f);
                weapon.setAttackScale(1.2f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0.6f);
                // Only case 1 has a RARE block. attackScale is scaled from the 1.2 set above to
                // 1.08, and comboBonus is taken from the extraPower of 2.2 just written, giving
                // 2.3.
                if (weapon.rarity == Rarity.RARE) {
                    weapon.setExtraPower(2.2f);
                    weapon.setAttackScale(weapon.attackScale.getValue() * 0.9f);
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.1f);
                }
                break;
            case 2:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
                weapon.setExtraPower(1.0f);
                weapon.setAttackBase(1.0f);
                weapon.setPowerBase(1.0f);
                weapon.setAttackScale(1.1f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                break;
            case 3:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
                weapon.setExtraPower(1.1f);
                weapon.setAttackBase(1.0f);
                weapon.setPowerBase(1.0f);
                weapon.setAttackScale(1.0f);
                weapon.setComboBonus(-0.1f);
                // LEGENDARY keeps extraPower at 1.1 and lifts comboBonus from -0.1 to 1.1 + 0.1 =
                // 1.2.
                if (weapon.rarity == Rarity.LEGENDARY) {
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.1f);
                }
                if (weapon.rarity == Rarity.ULTIMATE) {
                    // extraPower is raised from the value just set, and comboBonus then reads
                    // the raised extraPower. The ULTIMATE blocks in
                    // cases 4–8 and the GOD block in case 9 use the same order.
                    weapon.setExtraPower(weapon.extraPower.getValue() + 0.1f);
                    // Worked through: extraPower 1.1 becomes 1.2, so comboBonus becomes 1.2 + 0.2
                    // = 1.4.
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.2f);
                }
                break;
            case 4:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 0.9f));
                weapon.setExtraPower(0.8f);
                weapon.setAttackBase(0.9f);
                weapon.setPowerBase(0.9f);
                weapon.setAttackScale(1.0f);
                weapon.setSpeedBonus(10);
                weapon.setComboBonus(0);
                // LEGENDARY multiplies attackBase and powerBase by 0.9, taking both from 0.9 to
                // 0.81, and raises speedBonus from 10 to 20.
                if (weapon.rarity == Rarity.LEGENDARY) {
                    weapon.setAttackBase(weapon.attackBase.getValue() * 0.9f);
                    weapon.setPowerBase(weapon.powerBase.getValue() * 0.9f);
                    weapon.setSpeedBonus(20);
                    weapon.setComboBonus(weapon.getCritDamage() + 0.1f);
                }
                // Only one rarity block runs, so the bases start from 0.9 here. extraPower 0.8
                // becomes 1.0, attackBase and powerBase drop to 0.72, speedBonus becomes 40 and
                // comboBonus becomes 1.0 + 0.2 = 1.2.
                if (weapon.rarity == Rarity.ULTIMATE) {
                    weapon.setExtraPower(weapon.extraPower.getValue() + 0.2f);
                    weapon.setAttackBase(weapon.attackBase.getValue() * 0.8f);
                    weapon.setPowerBase(weapon.powerBase.getValue() * 0.8f);
                    weapon.setSpeedBonus(40);
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.2f);
                }
                break;
            case 5:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.0f));
                weapon.setExtraPower(1.0f);
                weapon.setAttackBase(1.0f);
                weapon.setPowerBase(1.0f);
                weapon.setAttackScale(0.9f);
                weapon.setComboBonus(0);
                // LEGENDARY sets comboBonus to 1.0 + 0.1 = 1.1. ULTIMATE below raises extraPower
                // to 1.1 and then comboBonus to 1.3.
                if (weapon.rarity == Rarity.LEGENDARY) {
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.1f);
                }
                if (weapon.rarity == Rarity.ULTIMATE) {
                    weapon.setExtraPower(weapon.extraPower.getValue() + 0.1f);
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.2f);
                }
                break;
            case 6:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.0f));
                weapon.setExtraPower(0.9f);
                weapon.setAttackBase(1.1f);
                weapon.setPowerBase(1.2f);
                weapon.setAttackScale(0.8f);
                weapon.setComboBonus(0);
                // bonusB is rolled through LevelGrowth.rollBonus with factor 2.0 for every rarity.
                // The LEGENDARY and ULTIMATE blocks below replace that roll with bonusA times
                // Weapon2.rarityMultiplier for the weapon's rarity.
                weapon.setBonusB(LevelGrowth.rollBonus(weapon.rarity, level, 2.0f));
                if (weapon.rarity == Rarity.LEGENDARY) {
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.1f);
                    weapon.setBonusB(weapon.bonusA.getValue() * Weapon2.rarityMultiplier(weapon.rarity));
                }
                // extraPower 0.9 becomes 1.0, giving comboBonus 1.2.
                if (weapon.rarity == Rarity.ULTIMATE) {
                    weapon.setExtraPower(weapon.extraPower.getValue() + 0.1f);
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.2f);
                    weapon.setBonusB(weapon.bonusA.getValue() * Weapon2.rarityMultiplier(weapon.rarity));
                }
                break;
            case 7:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.0f));
                weapon.setExtraPower(1.1f);
                weapon.setAttackBase(1.2f);
                weapon.setPowerBase(1.0f);
                weapon.setAttackScale(0.8f);
                weapon.setComboBonus(-0.3f);
                // This mirrors case 6 with the two fields swapped. bonusA is rolled here, and the
                // LEGENDARY and ULTIMATE blocks replace it with bonusB times the rarity
                // multiplier.
                weapon.setBonusA(LevelGrowth.rollBonus(weapon.rarity, level, 2.0f));
                // LEGENDARY raises attackBase from 1.2 to 1.32 and powerBase from 1.0 to 1.1, and
                // moves comboBonus from -0.3 to 1.1 + 0.2 = 1.3.
                if (weapon.rarity == Rarity.LEGENDARY) {
                    weapon.setAttackBase(weapon.attackBase.getValue() * 1.1f);
                    weapon.setPowerBase(weapon.powerBase.getValue() * 1.1f);
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.2f);
                    weapon.setBonusA(weapon.bonusB.getValue() * Weapon2.rarityMultiplier(weapon.rarity));
                }
                // extraPower 1.1 becomes 1.4, attackBase falls from 1.2 to 1.08, powerBase from
                // 1.0 to 0.9 and attackScale from 0.8 to 0.72. comboBonus then reads the raised
                // extraPower, giving 1.8.
                if (weapon.rarity == Rarity.ULTIMATE) {
                    weapon.setExtraPower(weapon.extraPower.getValue() + 0.3f);
                    weapon.setAttackBase(weapon.attackBase.getValue() * 0.9f);
                    weapon.setPowerBase(weapon.powerBase.getValue() * 0.9f);
                    weapon.setAttackScale(weapon.attackScale.getValue() * 0.9f);
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.4f);
                    weapon.setBonusA(weapon.bonusB.getValue() * Weapon2.rarityMultiplier(weapon.rarity));
                }
                break;
            case 8:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.2f));
                weapon.setExtraPower(1.4f);
                weapon.setAttackBase(1.2f);
                weapon.setPowerBase(1.2f);
                weapon.setAttackScale(1.0f);
                weapon.setComboBonus(-0.4f);
                // LEGENDARY gives comboBonus 1.4 + 0.05 = 1.45. ULTIMATE raises extraPower to 1.5
                // and comboBonus to 1.6, and is the only block in this class that sets bonusC.
                if (weapon.rarity == Rarity.LEGENDARY) {
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.05f);
                }
                if (weapon.rarity == Rarity.ULTIMATE) {
                    weapon.setExtraPower(weapon.extraPower.getValue() + 0.1f);
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.1f);
                    weapon.setBonusC(0.3f);
                }
                break;
            case 9:
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.3f));
                weapon.setExtraPower(1.2f);
                weapon.setAttackBase(1.0f);
                weapon.setPowerBase(1.0f);
                weapon.setAttackScale(1.0f);
                weapon.setSpeedBonus(10);
                weapon.setComboBonus(-0.2f);
                // Only ULTIMATE and GOD alter these defaults. ULTIMATE sets comboBonus to 1.2 +
                // 0.1 = 1.3, and GOD raises extraPower to 1.4 and comboBonus to 1.6.
                if (weapon.rarity == Rarity.LEGENDARY) {
                }
                if (weapon.rarity == Rarity.ULTIMATE) {
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.1f);
                }
                if (weapon.rarity == Rarity.GOD) {
                    weapon.setExtraPower(weapon.extraPower.getValue() + 0.2f);
                    weapon.setComboBonus(weapon.extraPower.getValue() + 0.2f);
                }
                break;
            case 10:
                // Apart from the level-scaled base stat, every value here is fixed for all
                // rarities. This case has the largest default extraPower (2.2) and comboBonus
                // (1.8) of any case.
                weapon.setBaseStat(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
                weapon.setExtraPower(2.2f);
                weapon.setAttackBase(1.1f);
                weapon.setPowerBase(1.1f);
                weapon.setAttackScale(1.1f);
                weapon.setSpeedBonus(10);
                weapon.setComboBonus(1.8f);
                if (weapon.rarity == Rarity.GOD) {
                }
                break;
        }
    }

    /**
     * Entries are added through Spawner.addEntry. Subtypes 1, 2, 9 and 10 add them for every
     * rarity. Subtypes 3 to 8 add them only for LEGENDARY or ULTIMATE, and no ULTIMATE amount is
     * below its LEGENDARY amount. Subtype 0 and unknown subtypes add nothing. The inner switches
     * on weapon.rarity throw NullPointerException when rarity is null.
     */
    public static void applyAdvancedTierModifiers(Weapon2 weapon) {
        switch (weapon.subCategory.getValue()) {
            case 1:
                Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.03f);
                break;
            case 2:
                Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.03f);
                break;
            case 3:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.04f);
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.05F);
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.05F);
                        break;
                }
                break;
            case 4:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.03f);
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.03f);
                        Spawner.addEntry(weapon, StatKind.HP, 1);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.04f);
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
                        Spawner.addEntry(weapon, StatKind.HP, 2);
                        break;
                }
                break;
            case 5:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.08f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.1f);
                        break;
                }
                break;
            case 6:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.06f);
                        Spawner.addEntry(weapon, StatKind.RANGE, 0.08f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.08f);
                        Spawner.addEntry(weapon, StatKind.RANGE, 0.15f);
                        break;
                }
                break;
            case 7:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.06f);
                        Spawner.addEntry(weapon, StatKind.LUCK_BONUS, 0.08f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.08f);
                        Spawner.addEntry(weapon, StatKind.LUCK_BONUS, 0.15f);
                        break;
                }
                break;
            case 8:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.08f);
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.08f);
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.03f);
                        break;
                }
                break;
            case 9:
                // Subtypes 9 and 10 add three entries each regardless of rarity. Both include a
                // 0.1 crit chance bonus, the largest in this method, which subtype 5 reaches only
                // at ULTIMATE.
                Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.1f);
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.06F);
                Spawner.addEntry(weapon, StatKind.HP, 2);
                break;
            case 10:
                Spawner.addEntry(weapon, StatKind.CRIT_CHANCE_BONUS, 0.1f);
                Spawner.addEntry(weapon, StatKind.SPEED, 0.1F);
                Spawner.addEntry(weapon, StatKind.HP, 1);
                break;
        }
    }

}
