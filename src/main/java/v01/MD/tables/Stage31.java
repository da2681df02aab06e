package v01.MD.tables;

/** Main stage 31 in its plainest playable form (see PlainStage). */
public final class Stage31 extends PlainStage {
	public Stage31() {
		super(32);
	}
}
