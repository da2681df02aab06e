package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 18 in its plainest playable form (see PlainStage). */
public final class BonusStage18 extends PlainStage {
	public BonusStage18() {
		super(360);
	}
}
