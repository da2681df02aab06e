package v01.MD.tables;

/** Main stage 18 in its plainest playable form (see PlainStage). */
public final class Stage18 extends PlainStage {
	public Stage18() {
		super(19);
	}
}
