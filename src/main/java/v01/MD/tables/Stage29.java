package v01.MD.tables;

/** Main stage 29 in its plainest playable form (see PlainStage). */
public final class Stage29 extends PlainStage {
	public Stage29() {
		super(30);
	}
}
