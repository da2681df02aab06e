package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 5 in its plainest playable form (see PlainStage). */
public final class BonusStage5 extends PlainStage {
	public BonusStage5() {
		super(100);
	}
}
