package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 8 in its plainest playable form (see PlainStage). */
public final class Dragon extends PlainStage {
	public Dragon() {
		super(9);
	}
}
