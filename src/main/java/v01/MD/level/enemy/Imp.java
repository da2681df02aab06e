package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 6 in its plainest playable form (see PlainStage). */
public final class Imp extends PlainStage {
	public Imp() {
		super(7);
	}
}
