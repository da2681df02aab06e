/*
 * Maps each UnitListPanel.ScrollMode constant, used as the constant minus one, to a small ordinal:
 * HIDDEN to 1, LEFT to 4, RIGHT to 2 and CENTER to 3. The table is filled once when the class
 * loads.
 */
package v01.MD.result;

/**
 * 表示モードの変換テーブル.
 *
 */
final class ScrollModeMap {

	/** 変換マップ. */
	static final int[] modeOrdinals = new int[UnitListPanel.ScrollMode.values().length];

	static {

		try {
			modeOrdinals[UnitListPanel.ScrollMode.SCROLL_HIDDEN - 1] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			modeOrdinals[UnitListPanel.ScrollMode.SCROLL_RIGHT - 1] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			modeOrdinals[UnitListPanel.ScrollMode.SCROLL_CENTER - 1] = 3;
		} catch (NoSuchFieldError e) {
		}

		try {
			modeOrdinals[UnitListPanel.ScrollMode.SCROLL_LEFT - 1] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
