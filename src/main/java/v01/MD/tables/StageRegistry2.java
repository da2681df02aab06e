/*
 * Registers stage instances under keys taken from the static Stage.currentStageId, which is not
 * reset here. The first key is therefore whatever value earlier code left in the counter, for
 * example 13 after DefaultFrameTable runs.
 */
package v01.MD.tables;

import java.util.HashMap;

final class StageRegistry2 extends HashMap<Integer, Stage> {

	StageRegistry2() {

		// The first nine puts take consecutive keys from the counter's current value; starting
		// from 0 they would use keys 0 to 8.
		put(Stage.currentStageId++, new game.stage.PrologueStage());
		put(Stage.currentStageId++, new v01.MD.level.stage.Chapter2());
		put(Stage.currentStageId++, new game.stage.StageData());
		put(Stage.currentStageId++, new v01.MD.level.stage.Chapter4());
		put(Stage.currentStageId++, new v01.MD.level.stage.Chapter5());
		put(Stage.currentStageId++, new v01.MD.level.stage.Chapter6());
		put(Stage.currentStageId++, new v01.MD.level.stage.Chapter7());
		put(Stage.currentStageId++, new v01.MD.level.stage.Chapter8());
		put(Stage.currentStageId++, new v01.MD.level.stage.Chapter9());
		// The counter then jumps to 17, so the last five stages take keys 17 to 21 and leave the
		// counter at 22; a put on a key that is already present replaces its earlier value.
		Stage.currentStageId = 17;
		put(Stage.currentStageId++, new v01.MD.level.stage.Ending());
		put(Stage.currentStageId++, new v01.MD.level.stage.Credits());
		put(Stage.currentStageId++, new v01.MD.level.stage.Epilogue());
		put(Stage.currentStageId++, new v01.MD.level.stage.Interlude());
		put(Stage.currentStageId++, new v01.MD.level.stage.Finale());

	}

}
