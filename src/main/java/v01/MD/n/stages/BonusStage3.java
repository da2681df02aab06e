package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 3 in its plainest playable form (see PlainStage). */
public final class BonusStage3 extends PlainStage {
	public BonusStage3() {
		super(60);
	}
}
