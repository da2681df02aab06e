package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 9 in its plainest playable form (see PlainStage). */
public final class Spider extends PlainStage {
	public Spider() {
		super(10);
	}
}
