package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 0 in its plainest playable form (see PlainStage). */
public final class Slime extends PlainStage {
	public Slime() {
		super(1);
	}
}
