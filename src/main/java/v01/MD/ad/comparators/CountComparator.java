/*
 * Casts both arguments to Weapon2 and puts the higher finalDamage first, returning 0 when the
 * damage values are equal. Any other argument type throws ClassCastException.
 */
package v01.MD.ad.comparators;

import java.util.Comparator;

import app.tower.Weapon2;

/**
 * Orders damage dealers by descending final damage.
 */
public final class CountComparator implements Comparator {
	public final int compare(Object obj1, Object obj2) {
		Weapon2 tower1 = (Weapon2) obj1;
		Weapon2 tower2 = (Weapon2) obj2;

		if (tower1.finalDamage.getValue() < tower2.finalDamage.getValue()) {
			return 1;
		} else if (tower1.finalDamage.getValue() == tower2.finalDamage.getValue()) {
			return 0;
		} else {
			return -1;
		}
	}
}
