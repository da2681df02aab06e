package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 17 in its plainest playable form (see PlainStage). */
public final class BonusStage17 extends PlainStage {
	public BonusStage17() {
		super(340);
	}
}
