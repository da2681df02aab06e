package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 12 in its plainest playable form (see PlainStage). */
public final class BonusStage12 extends PlainStage {
	public BonusStage12() {
		super(240);
	}
}
