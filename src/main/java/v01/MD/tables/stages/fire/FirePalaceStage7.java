package v01.MD.tables.stages.fire;

import v01.MD.tables.PlainStage;

/** Fire palace stage 7 in its plainest playable form (see PlainStage). */
public final class FirePalaceStage7 extends PlainStage {
	public FirePalaceStage7() {
		super(70);
	}
}
