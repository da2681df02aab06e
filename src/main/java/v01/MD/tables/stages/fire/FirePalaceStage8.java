package v01.MD.tables.stages.fire;

import v01.MD.tables.PlainStage;

/** Fire palace stage 8 in its plainest playable form (see PlainStage). */
public final class FirePalaceStage8 extends PlainStage {
	public FirePalaceStage8() {
		super(80);
	}
}
