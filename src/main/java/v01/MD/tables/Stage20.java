package v01.MD.tables;

/** Main stage 20 in its plainest playable form (see PlainStage). */
public final class Stage20 extends PlainStage {
	public Stage20() {
		super(21);
	}
}
