package v01.MD.tables.stages.fire;

import v01.MD.tables.PlainStage;

/** Fire palace stage 4 in its plainest playable form (see PlainStage). */
public final class FirePalaceStage4 extends PlainStage {
	public FirePalaceStage4() {
		super(40);
	}
}
