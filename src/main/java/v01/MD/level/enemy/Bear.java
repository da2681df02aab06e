package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 11 in its plainest playable form (see PlainStage). */
public final class Bear extends PlainStage {
	public Bear() {
		super(12);
	}
}
