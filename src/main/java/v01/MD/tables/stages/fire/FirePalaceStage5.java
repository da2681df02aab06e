package v01.MD.tables.stages.fire;

import v01.MD.tables.PlainStage;

/** Fire palace stage 5 in its plainest playable form (see PlainStage). */
public final class FirePalaceStage5 extends PlainStage {
	public FirePalaceStage5() {
		super(50);
	}
}
