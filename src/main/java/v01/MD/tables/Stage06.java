package v01.MD.tables;

/** Main stage 6 in its plainest playable form (see PlainStage). */
public final class Stage06 extends PlainStage {
	public Stage06() {
		super(7);
	}
}
