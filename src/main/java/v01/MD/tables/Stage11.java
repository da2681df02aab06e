package v01.MD.tables;

/** Main stage 11 in its plainest playable form (see PlainStage). */
public final class Stage11 extends PlainStage {
	public Stage11() {
		super(12);
	}
}
