/*
 * Casts both arguments to Weapon and puts the higher getPower value first. For example, powers 5
 * and 3 give -1, and equal powers give 0.
 */
package v01.MD.ad.comparators;

import java.util.Comparator;

import app.tower.Weapon;

/**
 * Orders weapons by descending power.
 */
public final class ScoreDescComparator implements Comparator {
	
	public final int compare(Object obj1, Object obj2) {
		Weapon tower1 = (Weapon) obj1;
		Weapon tower2 = (Weapon) obj2;
		if (tower1.getPower() < tower2.getPower())
			return 1;
		else if (tower1.getPower() == tower2.getPower()) {
			return 0;
		} else {
			return -1;
		}
	}
}
