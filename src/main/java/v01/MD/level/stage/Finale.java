package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 21 in its plainest playable form (see PlainStage). */
public final class Finale extends PlainStage {
	public Finale() {
		super(250);
	}
}
