package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 5 in its plainest playable form (see PlainStage). */
public final class Chapter6 extends PlainStage {
	public Chapter6() {
		super(90);
	}
}
