package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 8 in its plainest playable form (see PlainStage). */
public final class BonusStage8 extends PlainStage {
	public BonusStage8() {
		super(160);
	}
}
