package v01.MD.tables;

/** Main stage 9 in its plainest playable form (see PlainStage). */
public final class Stage09 extends PlainStage {
	public Stage09() {
		super(10);
	}
}
