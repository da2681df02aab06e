package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 5 in its plainest playable form (see PlainStage). */
public final class Wisp extends PlainStage {
	public Wisp() {
		super(6);
	}
}
