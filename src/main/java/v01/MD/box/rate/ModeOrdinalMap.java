/*
 * Fills, at class load, a table indexed by pickup value minus one with the case numbers 1 to 5
 * that roll() switches on. Each store sits in its own try, so a missing Pickup constant leaves its
 * slot at 0 instead of failing class loading.
 */
package v01.MD.box.rate;

// Maps each pickup lineup to its case number in GachaBox.roll().
final class ModeOrdinalMap {
	static final int[] pickupCases = new int[GachaSettings.Pickup.values().length];

	static {
		try {
			pickupCases[GachaSettings.Pickup.FIRST - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			pickupCases[GachaSettings.Pickup.SECOND - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			pickupCases[GachaSettings.Pickup.THIRD - 1] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			pickupCases[GachaSettings.Pickup.FOURTH - 1] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			pickupCases[GachaSettings.Pickup.FIFTH - 1] = 5;
		} catch (NoSuchFieldError e) {
		}
	}
}
