package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 15 in its plainest playable form (see PlainStage). */
public final class BonusStage15 extends PlainStage {
	public BonusStage15() {
		super(300);
	}
}
