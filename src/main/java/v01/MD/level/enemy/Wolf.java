package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 7 in its plainest playable form (see PlainStage). */
public final class Wolf extends PlainStage {
	public Wolf() {
		super(8);
	}
}
