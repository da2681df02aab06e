package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 4 in its plainest playable form (see PlainStage). */
public final class Chapter5 extends PlainStage {
	public Chapter5() {
		super(80);
	}
}
