/*
 * Configures a Weapon2 as one of ten sub-types, chosen by its subCategory value 0 through 9.
 * setupAttack first runs applyWeaponStats, which writes bases scaled by rarity and level and fixed
 * modifiers, recomputes damage, and refreshes the icon index, subtype and name. It then creates a
 * skill from SkillTable and registers passive stat entries through applyPassiveEffects. Each step
 * switches on subCategory, and passives for several sub-types also switch on rarity, so both must
 * be set beforehand. Here the icon and name refresh sit inside the stats method, so calling
 * applyWeaponStats alone also updates them.
 */
package equip.loadout;

import app.balance.Spawner;
import app.tower.Weapon2;
import battle.effects.Game.StatKind;
import v01.MD.d.attribute.EarthAttribute;
import v01.MD.d.attribute.FireAttribute;
import v01.MD.d.attribute.IronAttribute;
import v01.MD.d.attribute.LightAttribute;
import v01.MD.d.attribute.WaterAttribute;
import v01.MD.d.attribute.WindAttribute;
import ui.fusion.SkillTable;

/**
 * Configures weapon fields (stats, attribute, skill, and passive entries).
 * This does NOT own the weapon state itself.
 */
public final class WeaponSetup {

    /**
     * Because applyWeaponStats runs first, the icon index and name are already refreshed when the
     * skill is chosen; a sub-category outside 0 through 9 gets no new skill and no passives.
     */
    public static void setupAttack(Weapon2 weapon, int level) {
        applyWeaponStats(weapon, level);
        // The skill id depends on the weapon sub-type index.
        switch (weapon.subCategory.getValue()) {
            case 0:
                // Skill ids repeat across sub-types: 1 and 9 share skill 0, and 2 and 5 share
                // skill 19, each created at the weapon's rarity.
                weapon.setSkill(SkillTable.createSkill(1, weapon.rarity));
                break;
            case 1:
                weapon.setSkill(SkillTable.createSkill(0, weapon.rarity));
                break;
            case 2:
                weapon.setSkill(SkillTable.createSkill(19, weapon.rarity));
                break;
            case 3:
                weapon.setSkill(SkillTable.createSkill(8, weapon.rarity));
                break;
            case 4:
                weapon.setSkill(SkillTable.createSkill(14, weapon.rarity));
                break;
            case 5:
                weapon.setSkill(SkillTable.createSkill(19, weapon.rarity));
                break;
            case 6:
                weapon.setSkill(SkillTable.createSkill(21, weapon.rarity));
                break;
            case 7:
                weapon.setSkill(SkillTable.createSkill(6, weapon.rarity));
                break;
            case 8:
                weapon.setSkill(SkillTable.createSkill(32, weapon.rarity));
                break;
            case 9:
                weapon.setSkill(SkillTable.createSkill(0, weapon.rarity));
                break;
        }
        applyPassiveEffects(weapon);
    }

    /**
     * Each case passes one factor, from 0.95 up to 2.0, to LevelGrowth.scaleByRarity for both
     * attackBase and powerBase, then sets attack scale, speed bonus, combo bonus and tier
     * directly.
     */
    public static void applyWeaponStats(Weapon2 weapon, int level) {
        switch (weapon.subCategory.getValue()) {
            case 0:
                // Sub-types 0 through 4 never call setEnhancePercent, so they keep any enhance
                // percent the weapon already carries; sub-types 5 through 9 set it explicitly.
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.666f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.666f));
                weapon.setAttackScale(1.2f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new EarthAttribute();
                break;
            case 1:
                // Sub-type 1 assigns no attribute, so spriteSheet keeps its current object.
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.f));
                weapon.setAttackScale(1.f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                break;
            case 2:
                // Sub-types 2 and 5 both use FireAttribute, range scale 4.0 and attack scale 1.5;
                // they differ in growth factor, 1.0 against 0.95, and in sub-type 5's enhance
                // percent of 10.
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.f));
                weapon.setAttackScale(1.5f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new FireAttribute();
                weapon.setRangeScale(4.f);
                break;
            case 3:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.f));
                weapon.setAttackScale(1.5f);
                weapon.setSpeedBonus(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new WindAttribute();
                weapon.setBonusK(4.f);
                break;
            case 4:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
                weapon.setAttackScale(1.1f);
                weapon.setSpeedBonus(10);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new LightAttribute();
                break;
            case 5:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, .95f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, .95f));
                weapon.setAttackScale(1.5f);
                weapon.setSpeedBonus(0);
                weapon.setEnhancePercent(10);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new FireAttribute();
                weapon.setRangeScale(4.f);
                break;
            case 6:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.5f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.5f));
                weapon.setAttackScale(1.2f);
                // Sub-type 6 pairs a negative enhance percent of -10 with the largest weapon speed
                // bonus, 40.
                weapon.setSpeedBonus(40);
                weapon.setEnhancePercent(-10);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new IronAttribute();
                break;
            case 7:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, .95f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, .95f));
                weapon.setAttackScale(1.5f);
                weapon.setSpeedBonus(0);
                weapon.setEnhancePercent(10);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new WaterAttribute();
                weapon.setBonusJ(4.f);
                break;
            case 8:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
                weapon.setAttackScale(.9f);
                weapon.setSpeedBonus(0);
                weapon.setEnhancePercent(0);
                weapon.setComboBonus(0);
                weapon.setTier(0);
                weapon.spriteSheet = new IronAttribute();
                // Sub-type 8 is the only case that touches skillEffect, applying scale(1.5f) to
                // it; in setupAttack this happens before the new skill is set.
                weapon.skillEffect.scale(1.5f);
                break;
            case 9:
                weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
                weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
                weapon.setAttackScale(1.f);
                weapon.setSpeedBonus(0);
                weapon.setEnhancePercent(0);
                weapon.setComboBonus(0);
                // Sub-type 9 is the only weapon with a nonzero tier, 1.
                weapon.setTier(1);
                weapon.spriteSheet = new IronAttribute();
                break;
        }
        // Runs after the switch for every sub-category; the icon index is then read from the
        // category row and sub-type column before resetSubtype and updateName.
        weapon.recalculateDamage();
        weapon.index = Weapon2.weaponIconIds[weapon.category.getValue()][weapon.subCategory.getValue()];
        weapon.resetSubtype();
        weapon.updateName();
    }

    /**
     * Sub-types 0 and 1 register nothing, while 2, 3 and 9 register entries at any rarity.
     * Sub-types 4 through 8 register entries only for LEGENDARY or ULTIMATE; any other rarity
     * matches no inner case and adds nothing. Each registered set begins with an ATTACK entry.
     */
    public static void applyPassiveEffects(Weapon2 weapon) {
        switch (weapon.subCategory.getValue()) {
            case 2:
                Spawner.addEntry(weapon, StatKind.ATTACK, .03f);
                Spawner.addEntry(weapon, StatKind.ATTACK_BONUS, 0.1f);
                break;
            case 3:
                Spawner.addEntry(weapon, StatKind.ATTACK, .03f);
                Spawner.addEntry(weapon, StatKind.SKILL_BONUS, 0.1f);
                break;
            case 4:
                // ULTIMATE gets a larger HP bonus, 0.15 against 0.1, and an extra CRIT_BONUS entry
                // of 5.0 that LEGENDARY lacks.
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
                        Spawner.addEntry(weapon, StatKind.HP_BONUS, 0.1f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
                        Spawner.addEntry(weapon, StatKind.HP_BONUS, 0.15f);
                        Spawner.addEntry(weapon, StatKind.CRIT_BONUS, 5.f);
                        break;
                }
                break;
            case 5:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.06f);
                        Spawner.addEntry(weapon, StatKind.ATTACK_BONUS, 0.2f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.08f);
                        Spawner.addEntry(weapon, StatKind.ATTACK_BONUS, 0.3f);
                        break;
                }
                break;
            case 6:
                // A LEGENDARY sub-type 6 adds ATTACK 0.08 and CRIT_BONUS 3.0, while ULTIMATE keeps
                // the same ATTACK and raises CRIT_BONUS to 8.0.
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.08f);
                        Spawner.addEntry(weapon, StatKind.CRIT_BONUS, 3.f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.08f);
                        Spawner.addEntry(weapon, StatKind.CRIT_BONUS, 8.f);
                        break;
                }
                break;
            case 7:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
                        Spawner.addEntry(weapon, StatKind.POWER_BONUS, 0.2f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
                        Spawner.addEntry(weapon, StatKind.POWER_BONUS, 0.3f);
                        break;
                }
                break;
            case 8:
                switch (weapon.rarity) {
                    case LEGENDARY:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.06f);
                        Spawner.addEntry(weapon, StatKind.SPEED_BONUS, 2.f);
                        break;
                    case ULTIMATE:
                        Spawner.addEntry(weapon, StatKind.ATTACK, 0.08f);
                        Spawner.addEntry(weapon, StatKind.SPEED_BONUS, 3.f);
                        break;
                }
                break;
            case 9:
                // Sub-type 9 registers three entries at any rarity, including SPEED_BONUS 5.0,
                // which exceeds the ULTIMATE sub-type 8 value of 3.0.
                Spawner.addEntry(weapon, StatKind.ATTACK, 0.15f);
                Spawner.addEntry(weapon, StatKind.CRIT_BONUS, 5.f);
                Spawner.addEntry(weapon, StatKind.SPEED_BONUS, 5.f);
                break;
        }
    }
}
