package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 3 in its plainest playable form (see PlainStage). */
public final class Chapter4 extends PlainStage {
	public Chapter4() {
		super(70);
	}
}
