package v01.MD.tables;

/** Main stage 27 in its plainest playable form (see PlainStage). */
public final class Stage27 extends PlainStage {
	public Stage27() {
		super(28);
	}
}
