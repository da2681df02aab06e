package v01.MD.tables;

/** Main stage 17 in its plainest playable form (see PlainStage). */
public final class Stage17 extends PlainStage {
	public Stage17() {
		super(18);
	}
}
