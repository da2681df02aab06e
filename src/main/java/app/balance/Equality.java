/*
 * Decides whether two weapons, or two towers, may merge. The checks only read fields and change no
 * state. A null argument throws a NullPointerException on the first field read.
 */
package app.balance;

import app.core.GameTypes.Rarity;
import app.tower.Tower;
import app.tower.Weapon2;

/**
 * Centralized preconditions for merge eligibility.
 */
public final class Equality {

	/**
	 * Validates whether two weapon instances may merge.
	 */
	public static boolean isMergeable(Weapon2 primary, Weapon2 secondary) {
		// Category, sub-category and rarity must match. The two must be distinct instances, so
		// passing one weapon twice yields false. The secondary's effects must be null.
		return (primary.category.getValue() == secondary.category.getValue() &&
				primary.subCategory.getValue() == secondary.subCategory.getValue() &&
				primary.rarity == secondary.rarity) &&
				(primary != secondary) &&
				(secondary.effects == null);
	}

	/**
	 * Validates whether two armor instances may merge.
	 */
	public static boolean isMergeable(Tower primary, Tower secondary) {
		// GOD-rarity towers must also match on rank; other rarities ignore rank.
		if (primary.rarity == Rarity.GOD) {
			return (primary.type.getValue() == secondary.type.getValue() &&
					primary.subtype.getValue() == secondary.subtype.getValue() &&
					primary.rank.getValue() == secondary.rank.getValue() &&
					primary.rarity == secondary.rarity) &&
					(primary != secondary) &&
					(secondary.slot.getValue() == -1);
		}
		// In both tower branches, the secondary's slot value must equal -1 or the merge is
		// refused.
		return (primary.type.getValue() == secondary.type.getValue() &&
				primary.subtype.getValue() == secondary.subtype.getValue() &&
				primary.rarity == secondary.rarity) &&
				(primary != secondary) &&
				(secondary.slot.getValue() == -1);
	}
}
