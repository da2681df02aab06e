/*
 * Builds weapon and tower entities for battle, each in one fixed sequence. The method sets
 * identity, rarity and level and reports the rarity to MedalEvents. It then runs one setup routine
 * chosen by category or type, using the level. Finally it scales base stats down by 10 percent and
 * recomputes the derived values. The weapon path also supplies a fallback sprite sheet, triples
 * the final damage and attaches a 32 by 32 sub-rectangle to the entity's texture region. The two
 * methods share no state.
 */
package app.tower;

import v01.MD.achievement.MedalEvents;
import app.core.GameTypes;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import equip.loadout.AdvancedTierSetup;
import equip.loadout.ArmorSetup;
import equip.loadout.BasicTierSetup;
import equip.loadout.UnitInitializer;
import equip.loadout.UnitInitializerAlt;
import equip.loadout.UnitStatSetup;
import equip.loadout.WeaponSetup;
import v01.MD.m.skill.RarityEffectsA;
import v01.MD.m.skill.RarityEffectsB;
import v01.MD.m.skill.SkillA;
import v01.MD.m.skill.SkillB;
import v01.MD.m.skill.SkillLevelEffects;
import v01.MD.m.skill.StatUpgrader;

public final class BattleEntityFactory
{
	public static Weapon2 createWeaponEntity(int category, int subCategory, GameTypes.Rarity rarity, int level)
	{
		Weapon2 entity = new Weapon2();
		entity.category.setValue(category);
		entity.subCategory.setValue(subCategory);
		
		entity.rarity = rarity;
		MedalEvents.unlockForDifficulty(rarity);
		
		entity.level.setValue(level);
		
		// A category outside 0 to 6 matches no case, so no setup routine runs and the stats stay
		// as the constructor left them.
		switch(entity.category.getValue())
		{
		case 0:
			UnitStatSetup.setupUnit(entity, entity.level.getValue());
			break;
		case 1:
			BasicTierSetup.applyAbilityEffects(entity, entity.level.getValue());
			break;
		case 2:
			AdvancedTierSetup.applyAdvancedAbilityEffects(entity, entity.level.getValue());
			break;
		case 3:
			UnitInitializer.initUnit(entity, entity.level.getValue());
			break;
		case 4:
			UnitInitializerAlt.initUnit(entity, entity.level.getValue());
			break;
		case 5:
			WeaponSetup.setupAttack(entity, entity.level.getValue());
			break;
		case 6:
			ArmorSetup.setupArmorAttack(entity, entity.level.getValue());
			break;
		}
		
		// Falls back to the Nothing element's sheet when the chosen routine set none, or when no
		// routine ran.
		if(entity.spriteSheet == null)
			entity.spriteSheet = ElementRegistry.get(Element.Nothing);
		
		// Category 2 keeps its attack and power bases; every other category loses 10 percent, so
		// 100 becomes 90.
		if(entity.category.getValue() != 2)
		{
			entity.attackBase.multiplyValue(0.9f);
			entity.powerBase.multiplyValue(0.9f);
		}
		
		entity.critMultiplier.multiplyValue(0.9f);
		entity.bonusB.multiplyValue(0.9f);
		entity.bonusA.multiplyValue(0.9f);
		entity.skillBase.multiplyValue(0.9f);
		
		// Damage is recomputed from the reduced bases, and the tripling is applied to that result,
		// so a recomputed 40 ends as 120.
		entity.recalculateDamage();
		entity.finalDamage.setValue(entity.finalDamage.getValue() * 3);
		
		// The texture for the entity's index is loaded before its region is read.
		TextureManager.load(entity.index);
		entity.mainSprite = TextureManager.getTexture(entity.index).region;
		
		// The 32 by 32 rectangle is appended to the same region object that mainSprite refers to.
		entity.subSprite = new FloatRect(0, 0, 32, 32, true);
		TextureManager.getTexture(entity.index).region.add(entity.subSprite);
		
		return entity;
	}
	
	/**
	 * The tower gets its type setup before the level-based routine; a type outside 0 to 5 skips
	 * that routine.
	 */
	public static Tower createEnemyEntity(int type, int subtype, GameTypes.Rarity rarity, int level)
	{
		Tower entity = new Tower(0, 0, -1);
		
		entity.type.setValue(type);
		entity.subtype.setValue(subtype);
		entity.setTowerType(entity.type.getValue(), entity.subtype.getValue());
		
		entity.rarity = rarity;
		MedalEvents.unlockForDifficulty(rarity);
		entity.level.setValue(level);
		
		switch(entity.type.getValue())
		{
		case 0:
			SkillA.applySkill(entity, entity.level.getValue());
			break;
		case 1:
			SkillB.applySkill(entity, entity.level.getValue());
			break;
		case 2:
			RarityEffectsA.apply(entity, entity.level.getValue());
			break;
		case 3:
			RarityEffectsB.apply(entity, entity.level.getValue());
			break;
		case 4:
			StatUpgrader.applyUpgrade(entity, entity.level.getValue());
			break;
		case 5:
			SkillLevelEffects.applyLevel(entity, entity.level.getValue());
			break;
		}
		
		// All nine bases lose 10 percent whatever the type, and recalcValue then derives the
		// totals from the reduced figures.
		entity.costBase.multiplyValue(0.9f);
		entity.speedBase.multiplyValue(0.9f);
		entity.cooldownBase.multiplyValue(0.9f);
		entity.poisonBase.multiplyValue(0.9f);
		entity.slowBase.multiplyValue(0.9f);
		entity.bonusF.multiplyValue(0.9f);
		entity.bonusI.multiplyValue(0.9f);
		entity.bonusH.multiplyValue(0.9f);
		entity.damageBase.multiplyValue(0.9f);
		
		entity.recalcValue();
		
		return entity;
	}
}
