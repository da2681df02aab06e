package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 7 in its plainest playable form (see PlainStage). */
public final class Chapter8 extends PlainStage {
	public Chapter8() {
		super(110);
	}
}
