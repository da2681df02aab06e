package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 9 in its plainest playable form (see PlainStage). */
public final class BonusStage9 extends PlainStage {
	public BonusStage9() {
		super(180);
	}
}
