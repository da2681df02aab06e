package v01.MD.tables;

/** Main stage 23 in its plainest playable form (see PlainStage). */
public final class Stage23 extends PlainStage {
	public Stage23() {
		super(24);
	}
}
