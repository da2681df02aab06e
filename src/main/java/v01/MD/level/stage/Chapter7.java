package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 6 in its plainest playable form (see PlainStage). */
public final class Chapter7 extends PlainStage {
	public Chapter7() {
		super(100);
	}
}
