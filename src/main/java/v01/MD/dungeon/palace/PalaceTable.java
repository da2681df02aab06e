/*
 * Holds the palace stage map and looks up display names by palace index and GameState.busyCount.
 */
package v01.MD.dungeon.palace;

import java.util.HashMap;

import app.core.GameState;
import v01.MD.tables.Stage;

public final class PalaceTable {
	/**
	 * Declared before palaces, so its 0 initializer runs first and the registry's final 9 remains;
	 * swapping these two declarations would reset it to 0 after registration.
	 */
	public static int palaceIndex = 0;
	public static final HashMap<Integer, Stage> palaces = new PalaceRegistry();

	private static String[][] palaceNames = {
		{"炎の宮殿 1","",""},
		{"炎の宮殿 2","",""},
		{"炎の宮殿 3","",""},
		{"炎の宮殿 4","",""},
		{"炎の宮殿 5","",""},
		{"炎の宮殿 6","",""},
		{"炎の宮殿 7","",""},
		{"炎の宮殿 8","",""},
		{"炎の宮殿 9","",""}
	};
	
	public static String getPalaceName(int i) {
		// The row is the palace index 0 to 8 and the column is busyCount, so busyCount must be 0,
		// 1 or 2.
		return palaceNames[i][GameState.busyCount];
	}
}
