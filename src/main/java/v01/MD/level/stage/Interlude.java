package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 20 in its plainest playable form (see PlainStage). */
public final class Interlude extends PlainStage {
	public Interlude() {
		super(240);
	}
}
