package game.fighter.frames;

import battle.effects.Game.StatKind;

// Maps each StatKind value to the case number used by StatValueLookup.
final class OrdinalMap {

	/**
	 * The array is indexed by StatKind constant minus 1. Constants must therefore run from 1 to
	 * values().length. A larger one throws ArrayIndexOutOfBoundsException inside the static block,
	 * which is not caught and fails class initialisation.
	 */
	static final int[] ordinals = new int[StatKind.values().length];

	static {
		// Each assignment has its own try. A constant missing at run time (NoSuchFieldError) then
		// leaves only its own slot at 0, which StatValueLookup sends to its default case, and the
		// remaining slots are still filled.
		try {
			// The case numbers 1 to 39 must stay in step with the switch in StatValueLookup.
			// Renumbering one side alone changes which array a stat reads.
			OrdinalMap.ordinals[StatKind.SPEED_BASE - 1] = 1;
		} catch (NoSuchFieldError ex) {
		}

		try {
			OrdinalMap.ordinals[StatKind.CRIT_BASE - 1] = 2;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.ARMOR_BASE - 1] = 3;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.TARGET_COUNT - 1] = 4;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.COMBO_BONUS - 1] = 5;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.COOLDOWN_BASE - 1] = 6;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.SPLASH_BASE - 1] = 7;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.SKILL_BASE - 1] = 8;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.EXTRA_POWER - 1] = 9;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.ENHANCE_PERCENT - 1] = 10;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.SLOW_BASE - 1] = 11;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.POISON_BASE - 1] = 12;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.TOWER_BONUS_A - 1] = 13;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.TOWER_BONUS_B - 1] = 14;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.WEAPON_BONUS_E - 1] = 15;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.WEAPON_BONUS_F - 1] = 16;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.WEAPON_BONUS_G - 1] = 17;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.WEAPON_BONUS_H - 1] = 18;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.EMPTY_PRIMARY - 1] = 19;
		} catch (NoSuchFieldError ex) {
		}
		// Z takes 20, between t and u. If two constants share a value, the later assignment wins.
		try {
			OrdinalMap.ordinals[StatKind.WEAPON_CRIT_MULTIPLIER - 1] = 20;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.EMPTY_SECONDARY - 1] = 21;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.LOOT_BASE - 1] = 22;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.SPEED_MULTIPLIER - 1] = 23;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.RANGE_MULTIPLIER - 1] = 24;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.SPREAD_MULTIPLIER - 1] = 25;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.DELAY_MULTIPLIER - 1] = 26;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.BULLET_MULTIPLIER - 1] = 27;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.AURA_MULTIPLIER - 1] = 28;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.CRIT_MULTIPLIER - 1] = 29;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.DAMAGE_BASE - 1] = 30;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.RANGE_BASE - 1] = 31;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.TOWER_BONUS_F - 1] = 32;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.TOWER_BONUS_G - 1] = 33;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.COST_BASE - 1] = 34;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.FIXED_ZERO - 1] = 35;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.TOXIC_RESIST - 1] = 36;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.CRIT_DAMAGE - 1] = 37;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.TOWER_BONUS_H - 1] = 38;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.TOWER_BONUS_I - 1] = 39;
		} catch (NoSuchFieldError ex) {
		}
	}
}
