package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 4 in its plainest playable form (see PlainStage). */
public final class BonusStage4 extends PlainStage {
	public BonusStage4() {
		super(80);
	}
}
