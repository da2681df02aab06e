package app.balance;

import v01.MD.stat.element.ElementType;
import battle.effects.Game.StatKind;
import app.tower.Tower;
import app.tower.Weapon2;

public final class Spawner {
	/**
	 * Adds a weapon modifier using weapon defaults.
	 */
	public static void addEntry(Weapon2 weapon, int statType, float amount) {
		// Weapon entries go into modifiers, while tower entries go into effects.
		weapon.modifiers.add(createEntry(statType, amount, 0));
	}

	/**
	 * Adds an armor modifier using armor defaults.
	 */
	public static void addEntry(Tower armor, int statType, float amount) {
		armor.effects.add(createEntry(statType, amount, 1));
	}

	/**
	 * Creates a stat entry with the source and target used for the stat type;
	 * itemKind is 0 for weapons and 1 for armor.
	 */
	private static Stat createEntry(int statType, float amount, int itemKind) {
		Stat e = new Stat();
		e.setKind(statType);
		// Only itemKind 0 counts as a weapon; any other value takes the armor branches.
		boolean weapon = itemKind == 0;
		// Every branch stores amount unchanged; only source and target vary. The case labels must
		// be distinct compile-time constants, so two StatKind values that are equal would stop
		// compilation.
		switch (statType) {
			// FLAME, COLD, lightning and LCK share one pattern: a weapon-percent source on
			// weapons, a general source on armor, and a percent-add target.
			case StatKind.SPEED_BASE:
				e.setSource(weapon ? ElementType.SIGNED_PERCENT : ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.CRIT_BASE:
				e.setSource(weapon ? ElementType.SIGNED_PERCENT : ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.ARMOR_BASE:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.TARGET_COUNT:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			// ATK is the only stat given the flat weapon source, and only on weapons.
			case StatKind.COMBO_BONUS:
				e.setSource(weapon ? ElementType.SIGNED_INTEGER : ElementType.NORMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.COOLDOWN_BASE:
				e.setSource(weapon ? ElementType.SIGNED_PERCENT : ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.SPLASH_BASE:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.SKILL_BASE:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.EXTRA_POWER:
				e.setSource(weapon ? ElementType.SIGNED_PERCENT : ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			// CRIT subtracts a percentage, so a positive amount lowers the base in
			// Modifier.applyModifier.
			case StatKind.ENHANCE_PERCENT:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.SUBTRACT_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.SLOW_BASE:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.POISON_BASE:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.TOWER_BONUS_A:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.TOWER_BONUS_B:
				e.setSource(ElementType.SIGNED_DECIMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.WEAPON_BONUS_E:
				e.setSource(ElementType.SIGNED_DECIMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			// DIST is the only flat-subtract entry, and it uses the reduction source.
			case StatKind.WEAPON_BONUS_F:
				e.setSource(ElementType.REDUCTION_PERCENT);
				e.setTarget(TargetKind.SUBTRACT);
				e.setAmount(amount);
				break;
			case StatKind.WEAPON_BONUS_G:
				e.setSource(ElementType.SIGNED_DECIMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.WEAPON_BONUS_H:
				e.setSource(ElementType.SIGNED_DECIMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.WEAPON_CRIT_MULTIPLIER:
				e.setSource(ElementType.SIGNED_DECIMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			// SPEED_UP reverses the usual pattern: armor gets the ARMOR_PENALTY source and weapons
			// get the general one.
			case StatKind.EMPTY_PRIMARY:
				e.setSource(weapon ? ElementType.NORMAL : ElementType.REDUCTION_DECIMAL_PERCENT);
				e.setTarget(TargetKind.SUBTRACT_PERCENT);
				e.setAmount(amount);
				break;
			// SPEED_DOWN takes the secondary source on weapons instead of the usual general one.
			case StatKind.EMPTY_SECONDARY:
				e.setSource(weapon ? ElementType.SIGNED_DECIMAL_PERCENT : ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.LOOT_BASE:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.CRIT_DAMAGE:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.SPEED_MULTIPLIER:
				e.setSource(ElementType.PERCENT);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.RANGE_MULTIPLIER:
				e.setSource(ElementType.MULTIPLIER_PERCENT);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.SPREAD_MULTIPLIER:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.DELAY_MULTIPLIER:
				e.setSource(ElementType.SIGNED_DECIMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.EXTRA_MULTIPLIER:
				e.setSource(ElementType.SIGNED_DECIMAL_PERCENT);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.DAMAGE_MULTIPLIER:
				e.setSource(ElementType.SIGNED_DECIMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.CHARGE_MULTIPLIER:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.DISCOUNT_MULTIPLIER:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.CAPACITY_MULTIPLIER:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			// These kinds fall through to one shared status-source flat-add entry.
			case StatKind.BULLET_MULTIPLIER:
			case StatKind.AURA_MULTIPLIER:
			case StatKind.CRIT_MULTIPLIER:
			case StatKind.DAMAGE_BASE:
			case StatKind.RANGE_BASE:
			case StatKind.TOWER_BONUS_F:
			case StatKind.TOWER_BONUS_G:
			case StatKind.TOWER_BONUS_H:
			case StatKind.TOWER_BONUS_I:
			case StatKind.COST_BASE:
			case StatKind.FIXED_ZERO:
			case StatKind.TOXIC_RESIST:
				e.setSource(ElementType.PERCENT);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;

			// Any unlisted kind gets a general percent-add entry, so an unknown stat is never
			// rejected.
			default:
				e.setSource(ElementType.NORMAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
		}
		return e;
	}
}
