package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 3 in its plainest playable form (see PlainStage). */
public final class Ghost extends PlainStage {
	public Ghost() {
		super(4);
	}
}
