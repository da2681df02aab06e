/*
 * Configures a basic-tier Weapon2 from its subtype value (0 to 11) and rarity through
 * applyAbilityEffects, which runs applyTierStats, then picks a skill, then runs
 * applyTierModifiers. applyTierStats sets attack and power bases through
 * LevelGrowth.scaleByRarity, fixed scale, speed, combo and tier values, and for all but subtypes 1
 * and 2 an elemental attribute object in spriteSheet. It then recalculates damage and sets the
 * icon index, subtype and name itself. applyTierModifiers only registers extra stat entries
 * through Spawner. The class holds no fields; everything is written to the weapon passed in.
 */
package equip.loadout;

import app.balance.Spawner;
import app.tower.Weapon2;
import ui.fusion.SkillTable;
import battle.effects.Game.StatKind;
import v01.MD.d.attribute.EarthAttribute;
import v01.MD.d.attribute.FireAttribute;
import v01.MD.d.attribute.ThunderAttribute;
import v01.MD.d.attribute.WaterAttribute;
import v01.MD.d.attribute.WindAttribute;

/**
 * Handles weapon setup by subtype.
 * Each case configures stats, attribute, skill and stat modifiers.
 */
public final class BasicTierSetup {

    /**
     * Configure weapon base stats, attributes, skills and stat modifiers based on subtype and level.
     */
    public static void applyAbilityEffects(Weapon2 weapon, int level) {
        // Common setup (naming, base damage by rarity, attribute)
        applyTierStats(weapon, level);

        // Assign appropriate skill by sub-type
        switch (weapon.subCategory.getValue()) {
            // The skill is chosen after applyTierStats has already called updateName. Subtypes 0
            // and 2 share id 21, and an unknown subtype keeps its existing skill.
            case 0: weapon.setSkill(SkillTable.createSkill(21, weapon.rarity)); break;
            case 1: weapon.setSkill(SkillTable.createSkill(0, weapon.rarity)); break;
            case 2: weapon.setSkill(SkillTable.createSkill(21, weapon.rarity)); break;
            case 3: weapon.setSkill(SkillTable.createSkill(12, weapon.rarity)); break;
            case 4: weapon.setSkill(SkillTable.createSkill(8, weapon.rarity)); break;
            case 5: weapon.setSkill(SkillTable.createSkill(1, weapon.rarity)); break;
            case 6: weapon.setSkill(SkillTable.createSkill(19, weapon.rarity)); break;
            case 7: weapon.setSkill(SkillTable.createSkill(6, weapon.rarity)); break;
            case 8: weapon.setSkill(SkillTable.createSkill(31, weapon.rarity)); break;
            case 9: weapon.setSkill(SkillTable.createSkill(35, weapon.rarity)); break;
            case 10: weapon.setSkill(SkillTable.createSkill(37, weapon.rarity)); break;
            case 11: weapon.setSkill(SkillTable.createSkill(25, weapon.rarity)); break;
        }
        applyTierModifiers(weapon);
    }

    /**
     * attackBase and powerBase are scaled separately, each with its own factor; for example,
     * subtype 2 uses 2.3 for attack and 1.6 for power. Subtypes 1 and 2 do not assign spriteSheet,
     * so they keep whatever attribute object the weapon already had.
     */
    public static void applyTierStats(Weapon2 weapon, int level) {
        switch (weapon.subCategory.getValue()) {
            case 0:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.5f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.5f));
                weapon.setAttackScale(1.25f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new EarthAttribute();
                break;
            case 1:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.0f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.0f));
                weapon.setAttackScale(1.0f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                break;
            case 2:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.3f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.6f));
                weapon.setAttackScale(0.8f);
                weapon.setSpeedBonus(50);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                break;
            case 3:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.3f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.2f));
                weapon.setAttackScale(1.0f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(1);
                // Subtype 3 is the only one that sets bonusD.
                weapon.setBonusD(1.0f);
                weapon.spriteSheet = new EarthAttribute();
                break;
            case 4:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.0f));
                weapon.setAttackScale(0.8f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(1);
                // bonusK is 2.0 here and 1.4 for subtype 10, which also sets bonusJ. Subtype 7
                // sets bonusJ to 2.0.
                weapon.setBonusK(2.0f);
                weapon.spriteSheet = new ThunderAttribute();
                break;
            case 5:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.0f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.0f));
                weapon.setAttackScale(2.0f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0.5f);
                weapon.setTier(0);
                weapon.spriteSheet = new WindAttribute();
                break;
            case 6:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.25f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.65f));
                weapon.setAttackScale(1.2f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(-0.2f);
                weapon.setTier(0);
                weapon.spriteSheet = new FireAttribute();
                // Only subtype 6 sets rangeScale. It also pairs a 1.65 power factor with a 1.25
                // attack factor and a comboBonus of -0.2.
                weapon.setRangeScale(3.0f);
                break;
            case 7:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.2f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 0.9f));
                weapon.setAttackScale(0.9f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0.25f);
                weapon.setTier(1);
                weapon.spriteSheet = new WaterAttribute();
                weapon.setBonusJ(2.0f);
                break;
            case 8:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.6f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.6f));
                weapon.setAttackScale(1.25f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new EarthAttribute();
                // Only subtype 8 sets damageBonus.
                weapon.damageBonus.setValue(2.0f);
                break;
            case 9:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
                weapon.setAttackScale(1.0f);
                weapon.setSpeedBonus(40);
                weapon.setComboBonus(0);
                weapon.setTier(1);
                weapon.spriteSheet = new WaterAttribute();
                break;
            case 10:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
                weapon.setAttackScale(1.8f);
                weapon.setSpeedBonus(20);
                weapon.setComboBonus(0.6f);
                weapon.setTier(1);
                weapon.spriteSheet = new EarthAttribute();
                weapon.setBonusK(1.4f);
                weapon.setBonusJ(1.4f);
                break;
            case 11:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.2f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.2f));
                weapon.setAttackScale(1.7f);
                weapon.setSpeedBonus(20);
                weapon.setComboBonus(1.0f);
                // Subtype 11 is the only tier 2 subtype and the only one given a base crit chance,
                // 0.1.
                weapon.setTier(2);
                weapon.setCritChance(0.1f);
                weapon.spriteSheet = new WaterAttribute();
                break;
        }
        // recalculateDamage runs after the switch, so it sees the bases just written. For an
        // unknown subtype it still runs, on the weapon's current values.
        weapon.recalculateDamage();
        // A category or subtype outside weaponIconIds throws ArrayIndexOutOfBoundsException here,
        // so resetSubtype and updateName are skipped.
        weapon.index = Weapon2.weaponIconIds[weapon.category.getValue()][weapon.subCategory.getValue()];
        weapon.resetSubtype();
        weapon.updateName();
    }

    /**
     * Entries are registered only through Spawner.addEntry. Subtypes 2, 3, 9, 10 and 11 add them
     * for every rarity, and 4 to 8 only for LEGENDARY or ULTIMATE. Subtypes 0, 1 and unknown
     * subtypes add none. The inner rarity switches throw NullPointerException on a null rarity.
     */
    public static void applyTierModifiers(Weapon2 weapon) {
        switch (weapon.subCategory.getValue()) {
            case 2:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
                Spawner.addEntry(weapon, StatKind.HP, 10f);
                break;
            case 3:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
                Spawner.addEntry(weapon, StatKind.CRIT_CHANCE, 0.05f);
                break;
            case 4:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.07f);
                        Spawner.addEntry(weapon, StatKind.RANGE, 0.1f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.09f);
                        Spawner.addEntry(weapon, StatKind.RANGE, 0.2f);
                        break;
                }
                break;
            case 5:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
                        Spawner.addEntry(weapon, StatKind.SPEED, 0.03f);
                        Spawner.addEntry(weapon, StatKind.LUCK, 0.01f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
                        Spawner.addEntry(weapon, StatKind.SPEED, 0.05f);
                        Spawner.addEntry(weapon, StatKind.LUCK, 0.01f);
                        break;
                }
                break;
            case 6:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.07f);
                        Spawner.addEntry(weapon, StatKind.CRIT_DAMAGE, 0.1f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.1f);
                        Spawner.addEntry(weapon, StatKind.CRIT_DAMAGE, 0.2f);
                        break;
                }
                break;
            case 7:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
                        Spawner.addEntry(weapon, StatKind.SPEED, 0.04f);
                        Spawner.addEntry(weapon, StatKind.LUCK_BONUS, 0.1f);
                        break;
                    // ULTIMATE keeps ATTACK at the LEGENDARY value of 0.04 and raises only SPEED
                    // and LUCK_BONUS.
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
                        Spawner.addEntry(weapon, StatKind.SPEED, 0.06f);
                        Spawner.addEntry(weapon, StatKind.LUCK_BONUS, 0.2f);
                        break;
                }
                break;
            case 8:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
                        Spawner.addEntry(weapon, StatKind.DAMAGE_BONUS, 0.08f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
                        Spawner.addEntry(weapon, StatKind.DAMAGE_BONUS, 0.15f);
                        break;
                }
                break;
            case 9:
                // Subtype 9 adds the largest ATTACK and CRIT_CHANCE entries in this method, 0.15
                // and 0.2.
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.15f);
                Spawner.addEntry(weapon, StatKind.SPEED, 0.05f);
                Spawner.addEntry(weapon, StatKind.CRIT_CHANCE, 0.2f);
                Spawner.addEntry(weapon, StatKind.LUCK, 0.05f);
                break;
            case 10:
                // Subtype 10 adds five entries, more than any other subtype.
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
                Spawner.addEntry(weapon, StatKind.SPEED, 0.1f);
                Spawner.addEntry(weapon, StatKind.RANGE, 0.1f);
                Spawner.addEntry(weapon, StatKind.LUCK_BONUS, 0.1f);
                Spawner.addEntry(weapon, StatKind.HP, 5);
                break;
            case 11:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.08f);
                Spawner.addEntry(weapon, StatKind.SPEED, 0.08f);
                Spawner.addEntry(weapon, StatKind.LUCK, 0.02f);
                // Subtype 11 is the only one that adds a BONUS_B entry.
                Spawner.addEntry(weapon, StatKind.BONUS_B, 0.1f);
                break;
        }
    }

}
