package v01.MD.tables;

/** Main stage 12 in its plainest playable form (see PlainStage). */
public final class Stage12 extends PlainStage {
	public Stage12() {
		super(13);
	}
}
