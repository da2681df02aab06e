package v01.MD.tables.stages.fire;

import v01.MD.tables.PlainStage;

/** Fire palace stage 1 in its plainest playable form (see PlainStage). */
public final class FirePalaceStage1 extends PlainStage {
	public FirePalaceStage1() {
		super(10);
	}
}
