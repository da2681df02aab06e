package v01.MD.scene;

import v01.MD.shop.ShopItem;

/**
 * Maps ItemKind ordinals to 1..4; kinds not listed stay 0.
 */
final class ModeIndexMap {

	static final int[] modeIndex = new int[ShopItem.ItemKind.values().length];

	static {
		// Each catch lets a missing constant leave its slot at 0.
		try {
			modeIndex[ShopItem.ItemKind.FIRST.ordinal()] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			modeIndex[ShopItem.ItemKind.SECOND.ordinal()] = 2;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			modeIndex[ShopItem.ItemKind.THIRD.ordinal()] = 3;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			modeIndex[ShopItem.ItemKind.FOURTH.ordinal()] = 4;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
	}

}
