package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 10 in its plainest playable form (see PlainStage). */
public final class Snake extends PlainStage {
	public Snake() {
		super(11);
	}
}
