package v01.MD.tables.stages.fire;

import v01.MD.tables.PlainStage;

/** Fire palace stage 3 in its plainest playable form (see PlainStage). */
public final class FirePalaceStage3 extends PlainStage {
	public FirePalaceStage3() {
		super(30);
	}
}
