package v01.MD.n.stages;

import v01.MD.tables.PlainStage;

/** Bonus floor 14 in its plainest playable form (see PlainStage). */
public final class BonusStage14 extends PlainStage {
	public BonusStage14() {
		super(280);
	}
}
