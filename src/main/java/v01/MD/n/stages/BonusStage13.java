package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 13 in its plainest playable form (see PlainStage). */
public final class BonusStage13 extends PlainStage {
	public BonusStage13() {
		super(260);
	}
}
