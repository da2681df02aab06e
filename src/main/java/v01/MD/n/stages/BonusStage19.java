package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 19 in its plainest playable form (see PlainStage). */
public final class BonusStage19 extends PlainStage {
	public BonusStage19() {
		super(380);
	}
}
