package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 10 in its plainest playable form (see PlainStage). */
public final class BonusStage10 extends PlainStage {
	public BonusStage10() {
		super(200);
	}
}
