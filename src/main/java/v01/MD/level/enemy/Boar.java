package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 12 in its plainest playable form (see PlainStage). */
public final class Boar extends PlainStage {
	public Boar() {
		super(13);
	}
}
