package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 8 in its plainest playable form (see PlainStage). */
public final class Chapter9 extends PlainStage {
	public Chapter9() {
		super(120);
	}
}
