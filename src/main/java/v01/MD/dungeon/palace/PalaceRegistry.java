/*
 * Builds the stage map for PalaceTable, keying nine fire palace stages by consecutive integers. It
 * resets PalaceTable.palaceIndex to 0 and post-increments it on each put. The keys therefore run 0
 * to 8 in the order of the lines, and palaceIndex is left at 9, the number of stages stored.
 */
package v01.MD.dungeon.palace;

import java.util.HashMap;

import v01.MD.tables.Stage;
import v01.MD.tables.stages.fire.FirePalaceStage1;
import v01.MD.tables.stages.fire.FirePalaceStage2;
import v01.MD.tables.stages.fire.FirePalaceStage3;
import v01.MD.tables.stages.fire.FirePalaceStage4;
import v01.MD.tables.stages.fire.FirePalaceStage5;
import v01.MD.tables.stages.fire.FirePalaceStage6;
import v01.MD.tables.stages.fire.FirePalaceStage7;
import v01.MD.tables.stages.fire.FirePalaceStage8;
import v01.MD.tables.stages.fire.FirePalaceStage9;

final class PalaceRegistry extends HashMap<Integer, Stage>{
	PalaceRegistry(){
		PalaceTable.palaceIndex = 0;
		
		// Post-increment stores the stage under the current index before moving it on, so a new
		// stage needs one more such line at its intended position.
		this.put(PalaceTable.palaceIndex++, new FirePalaceStage1());
		this.put(PalaceTable.palaceIndex++, new FirePalaceStage2());
		this.put(PalaceTable.palaceIndex++, new FirePalaceStage3());
		this.put(PalaceTable.palaceIndex++, new FirePalaceStage4());
		this.put(PalaceTable.palaceIndex++, new FirePalaceStage5());
		this.put(PalaceTable.palaceIndex++, new FirePalaceStage6());
		this.put(PalaceTable.palaceIndex++, new FirePalaceStage7());
		this.put(PalaceTable.palaceIndex++, new FirePalaceStage8());
		this.put(PalaceTable.palaceIndex++, new FirePalaceStage9());
	}
}
