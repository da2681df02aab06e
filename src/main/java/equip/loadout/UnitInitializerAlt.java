/*
 * Configures a Weapon2 for its sub-category and level. initUnit runs setBaseStats, then picks a
 * skill from SkillTable by sub-category and rarity, then has applyEffects register stat entries
 * through Spawner, and only at the end refreshes the icon index, subtype and name. setBaseStats
 * writes the stats and the rarity-specific adjustments but does not recompute damage or set the
 * icon, so calling it alone leaves the index and name as they were. Sub-categories 0 to 9 are
 * handled; any other value gets no stats, skill or effects.
 */
package equip.loadout;

import app.core.GameTypes;
import app.balance.Spawner;
import app.tower.Weapon2;
import ui.fusion.SkillTable;
import v01.MD.d.attribute.DarkAttribute;
import v01.MD.d.attribute.FireAttribute;
import v01.MD.d.attribute.IronAttribute;
import v01.MD.d.attribute.WaterAttribute;
import v01.MD.d.attribute.WindAttribute;
import battle.effects.Game.StatKind;

public final class UnitInitializerAlt {
	/**
	 * Level only reaches the stats; skill choice depends on sub-category and rarity alone.
	 */
	public static void initUnit(Weapon2 weapon, int level)
	{
		setBaseStats(weapon, level);
		
		// skill per sub-category
		switch(weapon.subCategory.getValue())
		{
		case 0:
			weapon.setSkill(SkillTable.createSkill(1,weapon.rarity));
			break;
		case 1:
			weapon.setSkill(SkillTable.createSkill(12,weapon.rarity));
			break;
		case 2:
			weapon.setSkill(SkillTable.createSkill(35,weapon.rarity));
			break;
		case 3:
			weapon.setSkill(SkillTable.createSkill(6,weapon.rarity));
			weapon.setSkill(SkillTable.createSkill(8,weapon.rarity));
			break;
		case 4:
			weapon.setSkill(SkillTable.createSkill(6,weapon.rarity));
			break;
		case 5:
			weapon.setSkill(SkillTable.createSkill(25,weapon.rarity));
			break;
		case 6:
			weapon.setSkill(SkillTable.createSkill(4,weapon.rarity));
			break;
		case 7:
			weapon.setSkill(SkillTable.createSkill(0,weapon.rarity));
			break;
		case 8:
			weapon.setSkill(SkillTable.createSkill(17,weapon.rarity));
			break;
		case 9:
			weapon.setSkill(SkillTable.createSkill(19,weapon.rarity));
			break;
		}
		applyEffects(weapon);

		// Done after the effects are applied. The lookup indexes weaponIconIds by category, then
		// sub-category, and throws ArrayIndexOutOfBoundsException for a value past its bounds.
		weapon.index = Weapon2.weaponIconIds[weapon.category.getValue()][weapon.subCategory.getValue()];
		weapon.resetSubtype();
		weapon.updateName();
	}
	
	/**
	 * Each case first writes the base values, then applies rarity adjustments that read those
	 * values back through getValue, so the adjustments must stay after the base setters. Skill
	 * base is never written here, and tier is written only in cases 3, 6 and 8, so in the other
	 * cases those fields keep their prior values.
	 */
	public static void setBaseStats(Weapon2 weapon, int level) {
		switch(weapon.subCategory.getValue())
		{
		case 0:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.4f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.4f));
			weapon.setAttackScale(1.5f);
			weapon.setSpeedBonus(-20);
			weapon.setComboBonus(0.5f);
			break;
		case 1:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.8f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 0.75f));
			weapon.setAttackScale(1.0f);
			weapon.setSpeedBonus(50);
			weapon.setComboBonus(-0.5f);
			weapon.spriteSheet = new WindAttribute();
			break;
		case 2:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.5f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 0.2f));
			weapon.setAttackScale(0.8f);
			weapon.setSpeedBonus(0);
			weapon.setComboBonus(-0.5f);
			// RARE only: attack scale becomes 0.8 * 1.05 = 0.84, speed 0 - 10 = -10, and combo
			// -0.5 - 0.05 = -0.55.
			if(weapon.rarity==GameTypes.Rarity.RARE) {
				weapon.setAttackScale(weapon.attackScale.getValue()*1.05f);
				weapon.setSpeedBonus(weapon.speedBonus.getValue()+(-10f));
				weapon.setComboBonus(weapon.comboBonus.getValue()+(-0.05f));
			}
			break;
		case 3:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.2f));
			weapon.setAttackScale(1.4f);
			weapon.setSpeedBonus(-20);
			weapon.setComboBonus(0.2f);
			weapon.setTier(0);
			break;
		case 4:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.4f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 0.7f));
			weapon.setAttackScale(1.0f);
			weapon.setSpeedBonus(30);
			weapon.setComboBonus(-0.4f);
			weapon.spriteSheet = new WaterAttribute();
			weapon.setBonusJ(2.5f);
			// RARE raises speed from 30 to 40 and combo from -0.4 to about -0.3, subject to float
			// rounding.
			if(weapon.rarity==GameTypes.Rarity.RARE) {
				weapon.setSpeedBonus(weapon.speedBonus.getValue()+(10f));
				weapon.setComboBonus(weapon.comboBonus.getValue()+(0.1f));
			}
			break;
		case 5:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.6f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 2.5f));
			weapon.setAttackScale(0.63f);
			weapon.setSpeedBonus(-30);
			weapon.setComboBonus(0.2f);
			weapon.spriteSheet = new IronAttribute();
			weapon.setCritChance(0.1f);
			weapon.setCritDamage(0.5f);
			// ULTIMATE multiplies the scaled attack base by 1.3 and lowers attack scale from 0.63
			// to 0.53. It also replaces the speed bonus outright with -45 instead of adjusting the
			// -30.
			if(weapon.rarity==GameTypes.Rarity.ULTIMATE) {
				weapon.setAttackBase(weapon.attackBase.getValue()*1.3f);
				weapon.setAttackScale(weapon.attackScale.getValue()+(-0.1f));
				weapon.setSpeedBonus(-45);
			}
			break;
		case 6:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.0f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.3f));
			weapon.setAttackScale(0.7f);
			weapon.setSpeedBonus(-10);
			weapon.setComboBonus(-0.4f);
			weapon.setTier(5);
			weapon.spriteSheet = new FireAttribute();
			if(weapon.rarity==GameTypes.Rarity.LEGENDARY) {
				
			}
			// ULTIMATE: attack base times 0.9, attack scale 0.7 * 1.2 = 0.84, and speed replaced
			// with -30.
			if(weapon.rarity==GameTypes.Rarity.ULTIMATE) {
				weapon.setAttackBase(weapon.attackBase.getValue()*0.9f);
				weapon.setAttackScale(weapon.attackScale.getValue()*1.2f);
				weapon.setSpeedBonus(-30);
				// keep the attack scale independent of the tier change
				weapon.setAttackScale(weapon.attackScale.getValue()*weapon.powerMultiplier());
				weapon.setTier(8);
				weapon.setAttackScale(weapon.attackScale.getValue()/weapon.powerMultiplier());
			}
			break;
		case 7:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 3.6f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 4f));
			weapon.setAttackScale(0.5f);
			weapon.setSpeedBonus(-20);
			weapon.setComboBonus(-0.7f);
			weapon.setBonusC(0.5f);
			weapon.spriteSheet = new FireAttribute();
			if(weapon.rarity==GameTypes.Rarity.LEGENDARY) {

			}
			// ULTIMATE lifts combo from -0.7 to about -0.6 and replaces bonusC 0.5 with 0.8.
			if(weapon.rarity==GameTypes.Rarity.ULTIMATE) {
				weapon.setComboBonus(weapon.comboBonus.getValue()+0.1f);
				weapon.setBonusC(0.8f);
			}
			break;
		case 8:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 1.3f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 0.4f));
			weapon.setAttackScale(1.0f);
			weapon.setSpeedBonus(30);
			weapon.setComboBonus(-0.2f);
			weapon.setTier(1);
			// bonusB comes from LevelGrowth.rollBonus with factor 2, not from scaleByRarity like
			// the bases.
			weapon.setBonusB(LevelGrowth.rollBonus(weapon.rarity, level, 2f));
			weapon.setBonusD(0.2f);
			weapon.spriteSheet = new WaterAttribute();
			if(weapon.rarity==GameTypes.Rarity.LEGENDARY) {
				
			}
			// ULTIMATE cuts the attack and power bases by 10% and raises attack scale from 1.0 to
			// 1.1, speed from 30 to 50, and combo from -0.2 to about 0.1. It also replaces bonusD
			// 0.2 with 0.3.
			if(weapon.rarity==GameTypes.Rarity.ULTIMATE) {
				weapon.setAttackBase(weapon.attackBase.getValue()*0.9f);
				weapon.setPowerBase(weapon.powerBase.getValue()*0.9f);
				weapon.setAttackScale(weapon.attackScale.getValue()*1.1f);
				weapon.setSpeedBonus(weapon.speedBonus.getValue()+20);
				weapon.setComboBonus(weapon.comboBonus.getValue()+0.3f);
				weapon.setBonusD(0.3f);
			}
			break;
		case 9:
			weapon.setAttackBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 3.3f));
			weapon.setPowerBase(LevelGrowth.scaleByRarity(weapon.rarity, level, 3.5f));
			weapon.setAttackScale(0.6f);
			weapon.setSpeedBonus(0);
			weapon.setComboBonus(-0.6f);
			weapon.spriteSheet = new DarkAttribute();
			// rangeScale is set only in this case.
			weapon.setRangeScale(24);
			// ULTIMATE: attack base times 0.9 and attack scale 0.6 * 1.15 = 0.69. Speed is
			// replaced with -10 and combo with 0.5, rather than adjusting the earlier values.
			if(weapon.rarity==GameTypes.Rarity.ULTIMATE) {
				weapon.setAttackBase(weapon.attackBase.getValue()*0.9f);
				weapon.setAttackScale(weapon.attackScale.getValue()*1.15f);
				weapon.setSpeedBonus(-10);
				weapon.setComboBonus(0.5f);
			}
			break;
		}
	}
	

	/**
	 * Sub-categories 2, 3 and 9 add entries for every rarity, 4 to 8 only for LEGENDARY and
	 * ULTIMATE, and 0 and 1 add none. Every call issues the addEntry calls again, so running it
	 * twice on one weapon repeats them.
	 */
	public static void applyEffects(Weapon2 weapon) {
		switch (weapon.subCategory.getValue()) {
	        case 2:
	        	Spawner.addEntry(weapon, StatKind.ATTACK, 0.08f);
	    		Spawner.addEntry(weapon, StatKind.CRIT, 0.25f);
	            break;

	        case 3:
	        	Spawner.addEntry(weapon, StatKind.ATTACK, 0.08f);
	    		Spawner.addEntry(weapon, StatKind.CRIT, 0.25f);
	    		Spawner.addEntry(weapon, StatKind.LUCK, 0.25f);
	            break;

	        case 4:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
	                    Spawner.addEntry(weapon, StatKind.CRIT, 0.2f);
	                    break;
	                case ULTIMATE:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
	                    Spawner.addEntry(weapon, StatKind.CRIT, 0.3f);
	                    break;

					default:
						break;
	            }
	            break;

	        case 5:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
	                    Spawner.addEntry(weapon, StatKind.SKILL_POWER, 0.02f);
	                    break;
	                case ULTIMATE:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
	                    Spawner.addEntry(weapon, StatKind.SKILL_POWER, 0.03f);
	                    Spawner.addEntry(weapon, StatKind.CRIT_DAMAGE, 0.05f);
	                    break;
					default:
						break;
	            }
	            break;

	        case 6:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.03f);
	                    // DEFENSE_BONUS takes a flat 1.00 at both rarities; only ULTIMATE also
	                    // adds a DEFENSE entry.
	                    Spawner.addEntry(weapon, StatKind.DEFENSE_BONUS, 1.00f);
	                    break;
	                case ULTIMATE:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
	                    Spawner.addEntry(weapon, StatKind.DEFENSE, 0.02f);
	                    Spawner.addEntry(weapon, StatKind.DEFENSE_BONUS, 1.00f);
	                    break;
					default:
						break;
	            }
	            break;

	        case 7:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.1f);
	                    break;
	                case ULTIMATE:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.06f);
	                    Spawner.addEntry(weapon, StatKind.HP, 0.2f);
	                    break;
					default:
						break;
	            }
	            break;

	        case 8:
	            switch (weapon.rarity) {
	                case LEGENDARY:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.02f);
	                    Spawner.addEntry(weapon, StatKind.CRIT, 0.1f);
	                    Spawner.addEntry(weapon, StatKind.RANGE_BONUS, 0.1f);
	                    break;
	                case ULTIMATE:
	                	Spawner.addEntry(weapon, StatKind.ATTACK, 0.04f);
	                    Spawner.addEntry(weapon, StatKind.CRIT, 0.2f);
	                    Spawner.addEntry(weapon, StatKind.RANGE_BONUS, 0.2f);
	                    // Only ULTIMATE adds a COUNT entry, with a whole-number amount of 3.
	                    Spawner.addEntry(weapon, StatKind.COUNT, 3f);
	                    break;
					default:
						break;
	            }
	            break;

	        case 9:
	        	Spawner.addEntry(weapon, StatKind.ATTACK, 0.05f);
	    		Spawner.addEntry(weapon, StatKind.DEFENSE_BONUS, 1.00f);
	    		// Sub-category 9 adds five entries for any rarity, including ENERGY at 2.00 and
	    		// CRIT_RATE, a StatKind distinct from the CRIT used in other cases.
	    		Spawner.addEntry(weapon, StatKind.ENERGY, 2.00f);
	    		Spawner.addEntry(weapon, StatKind.DEFENSE, 0.1f);
	    		Spawner.addEntry(weapon, StatKind.CRIT_RATE, 0.1f);
	            break;
	    }
	}
}
