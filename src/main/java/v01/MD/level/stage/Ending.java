package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 17 in its plainest playable form (see PlainStage). */
public final class Ending extends PlainStage {
	public Ending() {
		super(210);
	}
}
