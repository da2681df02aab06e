package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 1 in its plainest playable form (see PlainStage). */
public final class Chapter2 extends PlainStage {
	public Chapter2() {
		super(50);
	}
}
