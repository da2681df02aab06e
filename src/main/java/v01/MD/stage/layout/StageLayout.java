package v01.MD.stage.layout;

import v01.MD.tables.PlainStage;

/** The weekly survival stage (mode 11) in its plainest playable form (see PlainStage). */
public final class StageLayout extends PlainStage {
	public StageLayout() {
		super(1);
	}
}
