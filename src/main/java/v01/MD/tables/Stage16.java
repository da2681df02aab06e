package v01.MD.tables;

/** Main stage 16 in its plainest playable form (see PlainStage). */
public final class Stage16 extends PlainStage {
	public Stage16() {
		super(17);
	}
}
