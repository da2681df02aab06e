/*
 * Configures a Weapon2 as one of seven armor sub-types, chosen by its subCategory value 0 through
 * 6. setupArmorAttack drives the setup in order. applyArmorStats writes bases scaled by rarity and
 * level, fixed modifiers and an attribute object, then recomputes damage. A skill is then created
 * from SkillTable, and applyArmorPassives registers stat entries through Spawner. Finally the icon
 * index, subtype and name are refreshed. Every switch reads the same subCategory, so it must be
 * set before any of these methods is called, and a value outside 0 through 6 leaves stats, skill
 * and passives untouched.
 */
package equip.loadout;

import app.balance.Spawner;
import app.tower.Weapon2;
import battle.effects.Game.StatKind;
import v01.MD.d.attribute.DarkAttribute;
import v01.MD.d.attribute.FireAttribute;
import v01.MD.d.attribute.LightAttribute;
import v01.MD.d.attribute.ThunderAttribute;
import v01.MD.d.attribute.WaterAttribute;
import ui.fusion.SkillTable;

/**
 * Configures armor state (stats, attribute, skill, and passive entries).
 * The armor itself remains a state object; this class only applies setup logic.
 */
public final class ArmorSetup {

    /**
     * Each step reads the current subCategory, and the icon lookup also reads category, so both
     * must already hold the intended armor pick when this runs.
     */
    public static void setupArmorAttack(Weapon2 weapon, int level) {
        applyArmorStats(weapon, level);
        // The skill id depends on the armor sub-type index.
        switch (weapon.subCategory.getValue()) {
            case 0:
                // Skill ids are shared between sub-types: 1 and 4 both get skill 8, and 5 and 6
                // both get skill 17, each created at the weapon's own rarity.
                weapon.setSkill(SkillTable.createSkill(4, weapon.rarity));
                break;
            case 1:
                weapon.setSkill(SkillTable.createSkill(8, weapon.rarity));
                break;
            case 2:
                weapon.setSkill(SkillTable.createSkill(0, weapon.rarity));
                break;
            case 3:
                weapon.setSkill(SkillTable.createSkill(21, weapon.rarity));
                break;
            case 4:
                weapon.setSkill(SkillTable.createSkill(8, weapon.rarity));
                break;
            case 5:
                weapon.setSkill(SkillTable.createSkill(17, weapon.rarity));
                break;
            case 6:
                weapon.setSkill(SkillTable.createSkill(17, weapon.rarity));
                break;
        }
        applyArmorPassives(weapon);
        // The icon table is indexed first by category, then by sub-type, so category c with
        // sub-type 3 reads weaponIconIds[c][3]; resetSubtype and updateName run only after the
        // index is set.
        weapon.index = Weapon2.weaponIconIds[weapon.category.getValue()][weapon.subCategory.getValue()];
        weapon.resetSubtype();
        weapon.updateName();
    }

    /**
     * Each case derives attackBase and powerBase from LevelGrowth.scaleByRarity with the weapon's
     * rarity, the given level and a per-sub-type factor, then sets attack scale, speed bonus,
     * combo bonus and tier outright. Skill and passives are not touched here, so this can be
     * called alone to rescale stats for a new level.
     */
    public static void applyArmorStats(Weapon2 weapon, int level) {
        switch (weapon.subCategory.getValue()) {
            case 0:
                // Sub-type 0 assigns no attribute, so spriteSheet keeps whatever object the weapon
                // already holds.
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.f));
                weapon.setAttackScale(1.f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                break;
            case 1:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.5f));
                weapon.setAttackScale(.9f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                // Unlike the fixed bonus values in other cases, bonusA here and bonusB in sub-type
                // 3 come from LevelGrowth.rollBonus, so they also depend on rarity and level.
                weapon.setBonusA(LevelGrowth.rollBonus(weapon.rarity, level, 2.f));
                weapon.spriteSheet = new LightAttribute();
                break;
            case 2:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.1f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.5f));
                weapon.setAttackScale(1.f);
                weapon.setSpeedBonus(5);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.setBonusC(.5f);
                weapon.spriteSheet = new FireAttribute();
                break;
            case 3:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.6f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.6f));
                weapon.setAttackScale(1.f);
                weapon.setSpeedBonus(50);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.setBonusD(1.f);
                weapon.setBonusB(LevelGrowth.rollBonus(weapon.rarity, level, 2.f));
                weapon.spriteSheet = new LightAttribute();
                break;
            case 4:
                // Sub-type 4 is the only armor with a nonzero tier (4) and combo bonus (0.2); its
                // low attack factor of 1.1 is paired with the highest attack scale, 1.2.
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.5f));
                weapon.setAttackScale(1.2f);
                weapon.setSpeedBonus(15);
                weapon.setComboBonus(0.2f);
                weapon.setTier(4);
                weapon.setBonusK(2.f);
                weapon.spriteSheet = new ThunderAttribute();
                break;
            case 5:
                // Sub-type 5 has the largest growth factors, 2.8 for attack and 3.0 for power,
                // paired with the lowest attack scale, 0.8.
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.8f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 3.f));
                weapon.setAttackScale(.8f);
                weapon.setSpeedBonus(10);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.setBonusF(1.f);
                weapon.spriteSheet = new DarkAttribute();
                break;
            case 6:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.1f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.6f));
                weapon.setAttackScale(1.f);
                weapon.setSpeedBonus(5);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.setBonusF(.5f);
                weapon.spriteSheet = new WaterAttribute();
                break;
        }
        // Runs once after the switch for every sub-category value, including unmatched ones, after
        // all bases and modifiers have been written.
        weapon.recalculateDamage();
    }

    /**
     * Each of the seven sub-types registers an ATTACK entry first, from 0.08 to 0.15, plus one or
     * two further entries; sub-types 4 and 5 register three in total. Amounts mix scales:
     * fractions such as 0.1 sit beside whole amounts such as 5.0 for CRIT_BONUS and 1.0 for
     * RANGE_BONUS.
     */
    public static void applyArmorPassives(Weapon2 weapon) {
        switch (weapon.subCategory.getValue()) {
            case 0:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.08f);
                Spawner.addEntry(weapon, StatKind.DEFENSE_BONUS, 0.04f);
                break;
            case 1:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.08f);
                Spawner.addEntry(weapon, StatKind.SKILL_BONUS, 0.1f);
                break;
            case 2:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.1f);
                Spawner.addEntry(weapon, StatKind.HP_BONUS, 0.1f);
                break;
            case 3:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.1f);
                Spawner.addEntry(weapon, StatKind.CRIT_BONUS, 5.f);
                break;
            case 4:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.15f);
                Spawner.addEntry(weapon, StatKind.RANGE_BONUS, 1.f);
                Spawner.addEntry(weapon, StatKind.SKILL_BONUS, 0.2f);
                break;
            case 5:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.15f);
                Spawner.addEntry(weapon, StatKind.DEFENSE_BONUS, 0.15f);
                // DEFENSE_BONUS and DEF_BONUS are separate stat kinds, so sub-type 5 registers
                // both, at 0.15 and 0.3.
                Spawner.addEntry(weapon, StatKind.DEF_BONUS, 0.3f);
                break;
            case 6:
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.1f);
                Spawner.addEntry(weapon, StatKind.DEF_BONUS, 0.1f);
                break;
        }
    }
}
