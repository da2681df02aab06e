package v01.MD.level.stage;

import v01.MD.tables.PlainStage;

/** Dark stage 19 in its plainest playable form (see PlainStage). */
public final class Epilogue extends PlainStage {
	public Epilogue() {
		super(230);
	}
}
