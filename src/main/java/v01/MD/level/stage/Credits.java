package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 18 in its plainest playable form (see PlainStage). */
public final class Credits extends PlainStage {
	public Credits() {
		super(220);
	}
}
