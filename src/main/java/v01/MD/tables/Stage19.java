package v01.MD.tables;

/** Main stage 19 in its plainest playable form (see PlainStage). */
public final class Stage19 extends PlainStage {
	public Stage19() {
		super(20);
	}
}
