package v01.MD.tables.stages.fire;

import v01.MD.tables.PlainStage;

/** Fire palace stage 6 in its plainest playable form (see PlainStage). */
public final class FirePalaceStage6 extends PlainStage {
	public FirePalaceStage6() {
		super(60);
	}
}
