package v01.MD.tables;

/** Main stage 4 in its plainest playable form (see PlainStage). */
public final class Stage04 extends PlainStage {
	public Stage04() {
		super(5);
	}
}
