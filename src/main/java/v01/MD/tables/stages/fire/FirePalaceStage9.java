package v01.MD.tables.stages.fire;

import v01.MD.tables.PlainStage;

/** Fire palace stage 9 in its plainest playable form (see PlainStage). */
public final class FirePalaceStage9 extends PlainStage {
	public FirePalaceStage9() {
		super(90);
	}
}
