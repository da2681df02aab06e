package v01.MD.tables;

/** Main stage 28 in its plainest playable form (see PlainStage). */
public final class Stage28 extends PlainStage {
	public Stage28() {
		super(29);
	}
}
