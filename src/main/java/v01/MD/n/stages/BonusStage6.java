package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 6 in its plainest playable form (see PlainStage). */
public final class BonusStage6 extends PlainStage {
	public BonusStage6() {
		super(120);
	}
}
