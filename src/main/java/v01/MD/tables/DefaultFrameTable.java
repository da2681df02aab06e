/*
 * Maps keys 0 to 12 to default ColorFilter objects, using the static Stage.currentStageId as the
 * key counter. The counter is reset to 0 first and left at 13, which any later user of that
 * counter, such as StageRegistry2, starts from.
 */
package v01.MD.tables;

import java.util.HashMap;

import v01.MD.util.color.ColorFilter;

final class DefaultFrameTable extends HashMap<Integer, ColorFilter> {

	DefaultFrameTable() {

		Stage.currentStageId = 0;
		// Each put reads the counter and then increments it, so these thirteen calls use keys 0
		// through 12 in order.
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
		put(Stage.currentStageId++, new ColorFilter());
	}
}
