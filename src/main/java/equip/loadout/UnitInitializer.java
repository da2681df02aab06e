/*
 * Configures a Weapon2 for its sub-category and level in three steps run by initUnit. First
 * setBaseStats writes the base stats, scaling factors, tier and sprite attribute, then recomputes
 * damage, icon index, subtype and name. Next a per-sub-category skill is created from SkillTable
 * for the weapon's rarity, and finally applyEffects registers stat entries through Spawner. All
 * three steps switch on the same subCategory value, so a new sub-category needs matching cases in
 * each switch. The weapon object is the only shared state, and every step changes it in place.
 */
package equip.loadout;

import app.balance.Spawner;
import app.tower.Weapon2;
import ui.fusion.SkillTable;
import v01.MD.d.attribute.DarkAttribute;
import v01.MD.d.attribute.EarthAttribute;
import v01.MD.d.attribute.IronAttribute;
import v01.MD.d.attribute.PlanetAttribute;
import v01.MD.d.attribute.WaterAttribute;
import battle.effects.Game.StatKind;

public final class UnitInitializer {
	/**
	 * Runs setBaseStats before choosing a skill, so rarity and subCategory must already be set on
	 * the weapon. A subCategory outside 0 to 10 gets no skill and no effects, and its base stats
	 * keep whatever values they already had.
	 */
	public static void initUnit(Weapon2 weapon, int level)
	{
		setBaseStats(weapon, level);
		
		// skill per sub-category
		switch(weapon.subCategory.getValue())
		{
		// Sub-categories 0, 2 and 7 share skill id 10, and 1 and 9 share id 1, so for those pairs
		// the rarity passed alongside the id is the only input that differs.
		case 0:
			weapon.setSkill(SkillTable.createSkill(10,weapon.rarity));
			break;
		case 1:
			weapon.setSkill(SkillTable.createSkill(1,weapon.rarity));
			break;
		case 2:
			weapon.setSkill(SkillTable.createSkill(10,weapon.rarity));
			break;
		case 3:
			weapon.setSkill(SkillTable.createSkill(31,weapon.rarity));
			break;
		case 4:
			weapon.setSkill(SkillTable.createSkill(25,weapon.rarity));
			break;
		case 5:
			weapon.setSkill(SkillTable.createSkill(14,weapon.rarity));
			break;
		case 6:
			weapon.setSkill(SkillTable.createSkill(35,weapon.rarity));
			break;
		case 7:
			weapon.setSkill(SkillTable.createSkill(10,weapon.rarity));
			break;
		case 8:
			weapon.setSkill(SkillTable.createSkill(8,weapon.rarity));
			break;
		case 9:
			weapon.setSkill(SkillTable.createSkill(1,weapon.rarity));
			break;
		case 10:
			weapon.setSkill(SkillTable.createSkill(0,weapon.rarity));
			break;
		}
		
		// Effects are applied last, after stats and skill are in place; every call issues the
		// addEntry calls again for the same weapon.
		applyEffects(weapon);
	}
	
	/**
	 * Each case overwrites attack, power and skill bases, attack scale, speed and combo bonuses,
	 * and tier. The level- and rarity-dependent bases come from LevelGrowth.scaleByRarity with a
	 * per-case factor, while the rest are fixed constants. Fields that only some cases set, such
	 * as spriteSheet, bonusK (case 8) and critChance (case 10), keep whatever value the weapon
	 * already had in the other cases.
	 */
	public static void setBaseStats(Weapon2 weapon, int level) {
		switch(weapon.subCategory.getValue())
		{
		// Cases 0, 2 and 7 use identical numbers (factors 3.5 and 4.5, scale 0.5, tier 0) and
		// differ only in sprite attribute: Earth, none assigned, and Iron.
		case 0:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 3.5f));
			weapon.setPowerBase(0);
			weapon.setSkillBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 4.5f));
			weapon.setAttackScale(0.5f);
			weapon.setSpeedBonus(0);
			weapon.setComboBonus(0);
			weapon.setTier(0);
			weapon.spriteSheet = new EarthAttribute();
			break;
			
		// Splits growth evenly between attack and power at factor 1.8 with no skill base;
		// spriteSheet is not assigned, so the weapon keeps its previous sprite.
		case 1:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
			weapon.setSkillBase(0);
			weapon.setAttackScale(1.1f);
			weapon.setSpeedBonus(0);
			weapon.setComboBonus(0);
			weapon.setTier(0);
			break;
			
		case 2:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 3.5f));
			weapon.setPowerBase(0);
			weapon.setSkillBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 4.5f));
			weapon.setAttackScale(0.5f);
			weapon.setSpeedBonus(0);
			weapon.setComboBonus(0);
			weapon.setTier(0);
			break;
			
		case 3:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1f));
			weapon.setPowerBase(0);
			weapon.setSkillBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1f));
			weapon.setAttackScale(1.4f);
			weapon.setSpeedBonus(0);
			weapon.setComboBonus(0);
			weapon.setTier(1);
			weapon.spriteSheet = new EarthAttribute();
			break;
			
		case 4:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.2f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.9f));
			weapon.setSkillBase(0);
			weapon.setAttackScale(0.9f);
			weapon.setSpeedBonus(0);
			weapon.setComboBonus(0);
			weapon.setTier(0);
			weapon.spriteSheet = new IronAttribute();
			break;
			
		case 5:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.5f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2f));
			weapon.setSkillBase(0);
			weapon.setAttackScale(0.8f);
			weapon.setSpeedBonus(20);
			weapon.setComboBonus(0);
			weapon.setTier(0);
			weapon.spriteSheet = new DarkAttribute();
			break;
			
		case 6:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.5f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 3.1f));
			weapon.setSkillBase(0);
			weapon.setAttackScale(0.6f);
			weapon.setSpeedBonus(0);
			weapon.setComboBonus(-0.5f);
			weapon.setTier(1);
			weapon.spriteSheet = new WaterAttribute();
			break;
			
		case 7:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 3.5f));
			weapon.setPowerBase(0);
			weapon.setSkillBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 4.5f));
			weapon.setAttackScale(0.5f);
			weapon.setSpeedBonus(0);
			weapon.setComboBonus(0);
			weapon.setTier(0);
			weapon.spriteSheet = new IronAttribute();
			break;
			
		case 8:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.3f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.1f));
			weapon.setSkillBase(0);
			weapon.setAttackScale(0.8f);
			weapon.setSpeedBonus(20);
			weapon.setComboBonus(0);
			weapon.setTier(1);
			weapon.spriteSheet = new DarkAttribute();
			weapon.setBonusK(2f);
			break;
			
		case 9:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 4f));
			weapon.setPowerBase(0);
			weapon.setSkillBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 4f));
			weapon.setAttackScale(0.55f);
			weapon.setSpeedBonus(20);
			weapon.setComboBonus(0.5f);
			weapon.setTier(1);
			weapon.spriteSheet = new PlanetAttribute();
			break;
			
		// Highest growth factor, 6, for both attack and skill base, offset by the lowest attack
		// scale of any case, 0.4.
		case 10:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 6f));
			weapon.setPowerBase(0);
			weapon.setSkillBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 6f));
			weapon.setAttackScale(0.4f);
			weapon.setSpeedBonus(10);
			weapon.setComboBonus(0);
			weapon.setTier(1);
			weapon.spriteSheet = new PlanetAttribute();
			weapon.setCritChance(0.1f);
			break;
		}
		
		// Runs after the switch so that derived damage reflects the stats just written; it also
		// runs when no case matched, recomputing from the weapon's existing stats.
		weapon.recalculateDamage();
		
		// The icon id is looked up by category, then sub-category. A value beyond the bounds of
		// weaponIconIds throws ArrayIndexOutOfBoundsException, which leaves the stats set but the
		// subtype and name not refreshed.
		weapon.index = Weapon2.weaponIconIds[weapon.category.getValue()][weapon.subCategory.getValue()];
		weapon.resetSubtype();
		weapon.updateName();
	}
	

	/**
	 * Cases 2, 3, 9 and 10 add their entries for every rarity, cases 4 to 8 only for LEGENDARY and
	 * ULTIMATE, and cases 0 and 1 add none. In every rarity-split case, each ULTIMATE amount is
	 * equal to or larger than the matching LEGENDARY amount.
	 */
	public static void applyEffects(Weapon2 weapon) {
	    switch (weapon.subCategory.getValue()) {
	        case 2:
	            Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
	            Spawner.addEntry(weapon, StatKind.POWER, 0.1f);
	            break;

	        case 3:
	            Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
	            Spawner.addEntry(weapon, StatKind.DEFENSE, 0.08f);
	            break;

	        case 4:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.07f);
	                    Spawner.addEntry(weapon, StatKind.SKILL_POWER, 0.01f);
	                    break;
	                case ULTIMATE:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.09f);
	                    Spawner.addEntry(weapon, StatKind.SKILL_POWER, 0.02f);
	                    break;
					default:
						break;
	            }
	            break;

	        case 5:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.08f);
	                    Spawner.addEntry(weapon, StatKind.CRIT, 0.08f);
	                    break;
	                case ULTIMATE:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.06f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.1f);
	                    Spawner.addEntry(weapon, StatKind.CRIT, 0.15f);
	                    break;
					default:
						break;
	            }
	            break;

	        case 6:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.1f);
	                    break;
	                case ULTIMATE:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.2f);
	                    break;
					default:
						break;
	            }
	            break;

	        case 7:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.1f);
	                    Spawner.addEntry(weapon, StatKind.POWER, 0.15f);
	                    break;
	                case ULTIMATE:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.12f);
	                    Spawner.addEntry(weapon, StatKind.POWER, 0.2f);
	                    break;
					default:
						break;
	            }
	            break;

	        case 8:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.03f);
	                    // COUNT takes a whole-number amount (2, or 3 for ULTIMATE), whereas the
	                    // other entries here are fractions.
	                    Spawner.addEntry(weapon, StatKind.COUNT, 2f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.05f);
	                    Spawner.addEntry(weapon, StatKind.LUCK, 0.1f);
	                    break;
	                case ULTIMATE:
	                    Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
	                    Spawner.addEntry(weapon, StatKind.COUNT, 3f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.05f);
	                    Spawner.addEntry(weapon, StatKind.LUCK, 0.15f);
	                    break;
					default:
						break;
	            }
	            break;

	        case 9:
	            Spawner.addEntry(weapon, StatKind.ATTACK, 0.12f);
	            Spawner.addEntry(weapon, StatKind.POWER, 0.25f);
	            Spawner.addEntry(weapon, StatKind.HP, 0.3f);
	            break;

	        case 10:
	            Spawner.addEntry(weapon, StatKind.ATTACK, 0.12f);
	            Spawner.addEntry(weapon, StatKind.POWER, 0.25f);
	            Spawner.addEntry(weapon, StatKind.CRIT_DAMAGE, 0.05f);
	            break;
	    }
	}
	

}
