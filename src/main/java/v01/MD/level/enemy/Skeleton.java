package v01.MD.level.enemy;

import v01.MD.tables.PlainStage;

/** Dungeon floor template 2 in its plainest playable form (see PlainStage). */
public final class Skeleton extends PlainStage {
	public Skeleton() {
		super(3);
	}
}
