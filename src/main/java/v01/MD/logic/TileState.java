package v01.MD.logic;

/** Tile state of a unit (Unit.tile); no caller reads or writes any member of it. */
public final class TileState {
}
