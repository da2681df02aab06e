package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 11 in its plainest playable form (see PlainStage). */
public final class BonusStage11 extends PlainStage {
	public BonusStage11() {
		super(220);
	}
}
