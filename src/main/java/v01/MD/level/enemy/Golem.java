package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 4 in its plainest playable form (see PlainStage). */
public final class Golem extends PlainStage {
	public Golem() {
		super(5);
	}
}
