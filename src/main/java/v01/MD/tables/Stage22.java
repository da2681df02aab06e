package v01.MD.tables;

/** Main stage 22 in its plainest playable form (see PlainStage). */
public final class Stage22 extends PlainStage {
	public Stage22() {
		super(23);
	}
}
