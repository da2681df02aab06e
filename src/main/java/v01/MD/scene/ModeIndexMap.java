/*
 * Maps four item kinds to mode numbers 1 to 4 in a static table filled once at class load; other
 * slots stay 0.
 */
package v01.MD.scene;

import shop2.ShopItem;

final class ModeIndexMap {

	static final int[] modeIndex = new int[ShopItem.ItemKind.values().length];

	static {
		// A kind constant missing at run time throws NoSuchFieldError; catching it leaves that
		// slot 0 instead of failing class load.
		try {
			modeIndex[ShopItem.ItemKind.GOLD - 1] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			modeIndex[ShopItem.ItemKind.GEM - 1] = 2;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			modeIndex[ShopItem.ItemKind.CASH - 1] = 3;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			modeIndex[ShopItem.ItemKind.BLUE_GEM - 1] = 4;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
	}

}
