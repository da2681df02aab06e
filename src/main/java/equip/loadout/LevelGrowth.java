/*
 * Creates and levels equipment. initUnit forces ULTIMATE when GameState.tryUseCounterY returns
 * true and otherwise rolls rarity from player stats, rolls the category with StatRoller, then
 * calls growUnit; initUnitFixed takes the category from its caller and rolls rarity from the
 * stage. growUnit picks subCategory from rarity, category and stage level, then applyGrowth sets
 * level, icon, default element, the per-category setup, save bytes and damage. reapplyGrowth
 * repeats those last steps with stat-only setups and an unclamped level; three static formulas
 * scale stats by rarity.
 */
package equip.loadout;

import v01.MD.achievement.MedalEvents;
import v01.MD.game.GameState;
import app.core.GameTypes.Rarity;
import app.core.GlobalState;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import app.tower.Limiter;
import app.tower.Weapon2;
import v01.MD.util.DebugLog;
import app.util.GrowthCurves;
import v01.MD.ad.drop.DropManager;
import v01.MD.ad.drop.PlayerStats;

public final class LevelGrowth {
	public static float scaleByRarity(Rarity type, int level, float base) {
		return GrowthCurves.compound(
				level,
				Weapon2.rarityMultiplier(type)) * base;
	}

	public static float rollBonus(Rarity type, int level, float base) {
		if ((float) GlobalState.randomGenerator.nextInt(100) > 100f) {
			return 0f;
		}

		// Uses the clamped level with factor 1, scaled by base.
		return GrowthCurves.scaledCostWithFactor(
				Limiter.clamp(level),
				Weapon2.rarityMultiplier(type),
				1f) * base;
	}

	/**
	 * Example: base 10 at level 5 gives 10 + 10 × 0.1 × 4 = 14 before the rarity multiplier; level
	 * 1 gives base.
	 */
	public static float levelStat(Rarity type, int level, float base) {
		return (base + base * 0.1f * (float) (level - 1))
				* Weapon2.rarityMultiplier(type);
	}

	public static void initUnit(
			Weapon2 weapon,
			int level,
			int mode,
			PlayerStats s) {
		// A forced ULTIMATE also unlocks the medal for that rarity.
		if (GameState.tryUseCounterY()) {
			weapon.rarity = Rarity.ULTIMATE;
			MedalEvents.unlockForDifficulty(weapon.rarity);
		} else {
			weapon.rarity = DropManager.rollRarity(s);
		}

		// The clamped mode is used as the stage level in growUnit.
		int value = Limiter.clamp(mode);
		StatRoller.rollSlot(weapon, s);
		growUnit(weapon, level, value);
	}

	public static void initUnitFixed(Weapon2 weapon, int level, int slotA, int stage) {
		int value = Limiter.clamp(stage);
		weapon.rarity = DropManager.rollRarityForStage(value);
		weapon.category.setValue(slotA);
		growUnit(weapon, level, value);
	}

	private static void growUnit(Weapon2 weapon, int level, int stage) {
		int stageLevel = Limiter.clamp(stage);
		int tempRoll = 0;

		// Category 6 rolls GOD to 4 or 5, ULTIMATE to 2 or 3 and LEGENDARY to 0 or 1.
		if (weapon.category.getValue() == 6) {
			int extra = 2;
			switch (weapon.rarity) {
				case GOD:
					tempRoll = 4;
					break;
				case ULTIMATE:
					tempRoll = 2;
					break;
				case LEGENDARY:
					break;
				default:
					extra = 0;
					break;
			}

			tempRoll += GlobalState.randomGenerator.nextInt(extra);
			weapon.subCategory.setValue(tempRoll);
		} else {
			int difficulty = 0;

			// Stage level 10 or less shrinks the roll pools by 2, and 11 to 20 by 1: RARE at stage
			// 5 is always 2, at stage 25 it is 2 to 4.
			if (stageLevel <= 10) {
				difficulty = -2;
			} else if (stageLevel <= 20) {
				difficulty = -1;
			}

			switch (weapon.rarity) {
				case RARE:
					tempRoll = 2 + GlobalState.randomGenerator.nextInt(3 + difficulty);
					break;
				case NORMAL:
					tempRoll = GlobalState.randomGenerator.nextInt(2);
					break;
				case LEGENDARY:
				case ULTIMATE:
					int mod1 = 5;
					int pool1 = 4;

					// Category 0 rolls 5 to 11 and category 2 rolls 3 to 8 before the stage
					// shrink.
					if (weapon.category.getValue() == 0) {
						pool1 = 7;
					} else if (weapon.category.getValue() == 2) {
						mod1 = 3;
						pool1 = 6;
					}

					tempRoll = mod1 + GlobalState.randomGenerator.nextInt(pool1 + difficulty);
					break;
				case GOD:
					// GOD is fixed at 12 for category 0, 9 or 10 for categories 1 to 3, and 9 for
					// 4 and 5.
					switch (weapon.category.getValue()) {
						case 0:
							tempRoll = 12;
							break;
						case 2:
						case 1:
						case 3:
							tempRoll = 9
									+ GlobalState.randomGenerator.nextInt(2);
							break;
						case 4:
						case 5:
							tempRoll = 9;
							break;
					}

					break;
				default:
					DebugLog.log("WHATSUP");
					break;
			}

			weapon.subCategory.setValue(tempRoll);
		}

		applyGrowth(weapon, level);
	}

	public static void applyGrowth(Weapon2 weapon, int level) {
		int clamped = Limiter.clamp(level);
		weapon.level.setValue(clamped);
		// Category and subCategory index the icon table, so both must be within its bounds.
		weapon.index = Weapon2.weaponIconIds[weapon.category.getValue()][weapon.subCategory.getValue()];

		// Set before the setups, whose stat reads (getCritDamage) need an element.
		if (weapon.spriteSheet == null) {
			weapon.spriteSheet = ElementRegistry.get(Element.Nothing);
		}

		switch (weapon.category.getValue()) {
			case 0:
				UnitStatSetup.setupUnit(weapon, clamped);
				break;
			case 1:
				BasicTierSetup.applyAbilityEffects(weapon, clamped);
				break;
			case 2:
				AdvancedTierSetup.applyAdvancedAbilityEffects(weapon, clamped);
				break;
			case 3:
				UnitInitializer.initUnit(weapon, clamped);
				break;
			case 4:
				UnitInitializerAlt.initUnit(weapon, clamped);
				break;
			case 5:
				WeaponSetup.setupAttack(weapon, clamped);
				break;
			case 6:
				ArmorSetup.setupArmorAttack(weapon, clamped);
				break;
		}

		// ULTIMATE and any rarity declared after it are marked dirty.
		if (Rarity.ULTIMATE.ordinal() <= weapon.rarity.ordinal()) {
			weapon.dirty = true;
		}

		// Save bytes are taken after the setup and before damage is recalculated.
		weapon.saveData = weapon.toSaveBytes();
		weapon.recalculateDamage();
	}

	/**
	 * Leaves rarity and subCategory unchanged, does not clamp the level and never sets dirty.
	 */
	public static void reapplyGrowth(Weapon2 weapon, int level) {
		weapon.level.setValue(level);
		weapon.index = Weapon2.weaponIconIds[weapon.category.getValue()][weapon.subCategory.getValue()];

		if (weapon.spriteSheet == null) {
			weapon.spriteSheet = ElementRegistry.get(Element.Nothing);
		}

		switch (weapon.category.getValue()) {
			case 0:
				UnitStatSetup.applyBaseStats(weapon, level);
				break;
			case 1:
				BasicTierSetup.applyTierStats(weapon, level);
				break;
			case 2:
				AdvancedTierSetup.applyAdvancedTierStats(weapon, level);
				break;
			case 3:
				UnitInitializer.setBaseStats(weapon, level);
				break;
			case 4:
				UnitInitializerAlt.setBaseStats(weapon, level);
				break;
			case 5:
				WeaponSetup.applyWeaponStats(weapon, level);
				break;
			case 6:
				ArmorSetup.applyArmorStats(weapon, level);
		}

		weapon.saveData = weapon.toSaveBytes();
		weapon.recalculateDamage();
	}
}
