/*
 * Builds stat entries and appends them to a weapon's modifiers list or a tower's effects list. The
 * shared factory picks each entry's source and target from the stat kind. Seven kinds (FLAME,
 * COLD, ATK, lightning, LCK, SPEED_UP, SPEED_DOWN) also vary with whether the item is a weapon.
 * The amount is always stored as given, and the target decides how the Modifier class later
 * combines it with a base value.
 */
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
		// Weapon entries pass item kind 0 and land in the modifiers list.
		weapon.modifiers.add(createEntry(statType, amount, 0));
	}

	/**
	 * Adds an armor modifier using armor defaults.
	 */
	public static void addEntry(Tower armor, int statType, float amount) {
		// Tower entries pass item kind 1 and land in the effects list.
		armor.effects.add(createEntry(statType, amount, 1));
	}

	/**
	 * Creates a stat entry with the source and target used for the stat type;
	 * itemKind is 0 for weapons and 1 for armor.
	 */
	private static Stat createEntry(int statType, float amount, int itemKind) {
		// The kind is set before the switch, so even unlisted kinds record their stat type.
		Stat e = new Stat();
		e.setKind(statType);
		// Only 0 counts as a weapon; any other item kind takes the armor-side source.
		boolean weapon = itemKind == 0;
		switch (statType) {
			// For example, a weapon FLAME entry gets source WEAPON_PERCENT and armor gets GENERAL.
			// With ADD_PERCENT, amount 0.1 on base 200 applied once gives 200 + 200*0.1 = 220.
			case StatKind.FLAME:
				e.setSource(weapon ? ElementType.WEAPON_PERCENT : ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.COLD:
				e.setSource(weapon ? ElementType.WEAPON_PERCENT : ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.HP:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.DASH:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			// ATK adds a flat value. Amount 5 on base 40 applied once gives 45, and applied three
			// times gives 55.
			case StatKind.ATK:
				e.setSource(weapon ? ElementType.WEAPON_FLAT : ElementType.GENERAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.lightning:
				e.setSource(weapon ? ElementType.WEAPON_PERCENT : ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.DEF:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.SPEED:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.LCK:
				e.setSource(weapon ? ElementType.WEAPON_PERCENT : ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			// CRIT lowers by percent. Amount 0.2 on base 50 applied once gives 50 - 10 = 40.
			case StatKind.CRIT:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.SUBTRACT_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.ARMOR:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.lava:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.MAXHP:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.ENERGY:
				e.setSource(ElementType.SHARED);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.RESIST:
				e.setSource(ElementType.SHARED);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			// DIST is the only kind with a plain SUBTRACT target. Amount 3 on base 10 applied once
			// gives 7.
			case StatKind.DIST:
				e.setSource(ElementType.REDUCTION);
				e.setTarget(TargetKind.SUBTRACT);
				e.setAmount(amount);
				break;
			case StatKind.toxic:
				e.setSource(ElementType.SHARED);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.water:
				e.setSource(ElementType.SHARED);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.shield:
				e.setSource(ElementType.SHARED);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			// Here the item-kind choice runs the other way: weapons get GENERAL, and armor gets
			// ARMOR_PENALTY.
			case StatKind.SPEED_UP:
				e.setSource(weapon ? ElementType.GENERAL : ElementType.ARMOR_PENALTY);
				e.setTarget(TargetKind.SUBTRACT_PERCENT);
				e.setAmount(amount);
				break;
			// Weapons get the SECONDARY source here, while armor keeps GENERAL.
			case StatKind.SPEED_DOWN:
				e.setSource(weapon ? ElementType.SECONDARY : ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.STUN:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.SNARE:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.POISON:
				e.setSource(ElementType.STATUS);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.BURN:
				e.setSource(ElementType.SPECIAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.WHEN_ATTACK_HP_RECOVER:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.WHEN_ATTACK_ATK_UP:
				e.setSource(ElementType.SHARED);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.SPELL_DEF:
				e.setSource(ElementType.SECONDARY);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.HP_SHIELD:
				e.setSource(ElementType.SHARED);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.WHEN_ATTACK_DEF_UP:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;
			case StatKind.ATTACK_SPEED_UP:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			case StatKind.CD:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
			// These twelve kinds fall through to one branch and share the STATUS source with a
			// flat ADD target.
			case StatKind.EVICTION:
			case StatKind.SIGHT_UP:
			case StatKind.SIGHT_DOWN:
			case StatKind.MOVEMENT_DOWN:
			case StatKind.RANGE_DOWN:
			case StatKind.MOVEMENT_UP:
			case StatKind.HP_DOWN:
			case StatKind.HP_STEAL:
			case StatKind.ATK_DOWN:
			case StatKind.DEF_DOWN:
			case StatKind.BURN_RESIST:
			case StatKind.TOXIC_RESIST:
				e.setSource(ElementType.STATUS);
				e.setTarget(TargetKind.ADD);
				e.setAmount(amount);
				break;

			// Any kind without a case is added as a percent from the GENERAL source, the same as
			// STUN or CD.
			default:
				e.setSource(ElementType.GENERAL);
				e.setTarget(TargetKind.ADD_PERCENT);
				e.setAmount(amount);
				break;
		}
		// A new Stat is built on every call, so each addEntry appends its own entry.
		return e;
	}
}
