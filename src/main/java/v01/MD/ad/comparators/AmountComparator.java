package v01.MD.ad.comparators;

import java.util.Comparator;

import app.tower.Tower;

/**
 * Orders towers by descending target value.
 */
public final class AmountComparator implements Comparator {

	/**
	 * @param obj1 first tower
	 * @param obj2 second tower
	 * @return negative if obj1 has the higher target value, positive if obj2 has
	 */
	public final int compare(Object obj1, Object obj2) {
		Tower tower1 = (Tower) obj1;
		Tower tower2 = (Tower) obj2;
		// Higher target value sorts first. getValue is read again for the equality test, so it
		// must return the same value on each call.
		if (tower1.targetValue.getValue() < tower2.targetValue.getValue())
			return 1;
		else if (tower1.targetValue.getValue() == tower2.targetValue.getValue()) {
			return 0;
		} else {
			return -1;
		}
	}
}
