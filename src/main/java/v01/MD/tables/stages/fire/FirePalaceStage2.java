package v01.MD.tables.stages.fire;

import v01.MD.tables.PlainStage;

/** Fire palace stage 2 in its plainest playable form (see PlainStage). */
public final class FirePalaceStage2 extends PlainStage {
	public FirePalaceStage2() {
		super(20);
	}
}
