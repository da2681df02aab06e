package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 1 in its plainest playable form (see PlainStage). */
public final class Bat extends PlainStage {
	public Bat() {
		super(2);
	}
}
