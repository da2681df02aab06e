package v01.MD.tables;

/** Main stage 5 in its plainest playable form (see PlainStage). */
public final class Stage05 extends PlainStage {
	public Stage05() {
		super(6);
	}
}
