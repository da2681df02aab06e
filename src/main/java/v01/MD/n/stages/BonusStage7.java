package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 7 in its plainest playable form (see PlainStage). */
public final class BonusStage7 extends PlainStage {
	public BonusStage7() {
		super(140);
	}
}
