package v01.MD.tables;

/** Main stage 7 in its plainest playable form (see PlainStage). */
public final class Stage07 extends PlainStage {
	public Stage07() {
		super(8);
	}
}
