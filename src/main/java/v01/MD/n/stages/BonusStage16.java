package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 16 in its plainest playable form (see PlainStage). */
public final class BonusStage16 extends PlainStage {
	public BonusStage16() {
		super(320);
	}
}
