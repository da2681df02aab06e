package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 20 in its plainest playable form (see PlainStage). */
public final class BonusStage20 extends PlainStage {
	public BonusStage20() {
		super(400);
	}
}
