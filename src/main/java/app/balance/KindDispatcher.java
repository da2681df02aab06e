/*
 * Sends a weapon to exactly one setup routine, chosen by its category value.
 */
package app.balance;

import app.tower.Weapon2;
import equip.loadout.AdvancedTierSetup;
import equip.loadout.ArmorSetup;
import equip.loadout.BasicTierSetup;
import equip.loadout.UnitInitializer;
import equip.loadout.UnitInitializerAlt;
import equip.loadout.UnitStatSetup;
import equip.loadout.WeaponSetup;

public final class KindDispatcher {

	/**
	 * Routes a weapon to the handler for its category.
	 */
	public static void dispatchByKind(Weapon2 weapon) {
		// Categories 0 through 6 each map to one handler.
		switch (weapon.category.getValue()) {
			case 0 ->
					UnitStatSetup.applyTypeBonuses(weapon);
			case 1 ->
				BasicTierSetup.applyTierModifiers(weapon);
			case 2 ->
				AdvancedTierSetup.applyAdvancedTierModifiers(weapon);
			case 3 ->
				UnitInitializer.applyEffects(weapon);
			case 4 ->
					UnitInitializerAlt.applyEffects(weapon);
			case 5 ->
					WeaponSetup.applyPassiveEffects(weapon);
			case 6 ->
					ArmorSetup.applyArmorPassives(weapon);
			// Any other category value, including negatives, leaves the weapon untouched.
			default -> {}
		}
	}
}
