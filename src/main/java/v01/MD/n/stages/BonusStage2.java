package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 2 in its plainest playable form (see PlainStage). */
public final class BonusStage2 extends PlainStage {
	public BonusStage2() {
		super(40);
	}
}
