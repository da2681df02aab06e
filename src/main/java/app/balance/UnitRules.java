package app.balance;

import misc.flags.Toggle;
import app.tower.Tower;
import app.tower.Weapon2;

/**
 * Rarity-based merge level limits.
 */
public final class UnitRules {

	/**
	 * Checks whether the weapon's merge level, or the tower's when no weapon is
	 * given, has reached its rarity-based limit.
	 */
	public static boolean isAtLimit(Weapon2 weapon, Tower tower) {
		// True once the current level is at or above the cap. For example, a RARE weapon at level
		// 10 gives true. When both arguments are non-null, only the weapon is checked.
		return weapon != null ? UnitRules.getLimit(weapon) <= weapon.rankBonus.getValue() : UnitRules.getLimit(tower) <= tower.modifiers.getValue();
	}

	/**
	 * Checks whether the given level exceeds the weapon's limit.
	 */
	public static boolean exceedsLimit(Weapon2 weapon, int level) {
		// True only when level is strictly above the cap, so a level equal to the cap returns
		// false.
		return UnitRules.getLimit(weapon) < level;
	}

	/**
	 * Checks whether the given level exceeds the tower's limit.
	 */
	public static boolean exceedsLimit(Tower tower, int level) {
		return UnitRules.getLimit(tower) < level;
	}

	/**
	 * Maps the weapon's rarity to its merge limit.
	 */
	public static int getLimit(Weapon2 weapon) {
		// Any rarity not listed here reaches the final return and gets the NORMAL cap of 2.
		switch (weapon.rarity) {
			case GOD:
				Toggle.disable();
				// Category 0 with sub-category 2 gets a lower cap.
				int limit = weapon.category.getValue() == 0 && weapon.subCategory.getValue() == 2 ? 100 : 1000;
				return limit;
			case ULTIMATE:
				Toggle.disable();
				return 6;
			case LEGENDARY:
				return 10;
			case RARE:
				return 10;
			case NORMAL:
				return 2;
		}
		return 2;
	}

	/**
	 * Maps the tower's rarity to its merge limit.
	 */
	public static int getLimit(Tower tower) {
		switch (tower.rarity) {
			case GOD:
				Toggle.disable();
				return 1000;
			case ULTIMATE:
				Toggle.disable();
				return 6;
			case LEGENDARY:
				return 10;
			case RARE:
				return 10;
			case NORMAL:
				return 2;
		}
		return 2;
	}
}
