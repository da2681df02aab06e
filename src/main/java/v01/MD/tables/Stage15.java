package v01.MD.tables;

/** Main stage 15 in its plainest playable form (see PlainStage). */
public final class Stage15 extends PlainStage {
	public Stage15() {
		super(16);
	}
}
