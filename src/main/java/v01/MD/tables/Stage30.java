package v01.MD.tables;

/** Main stage 30 in its plainest playable form (see PlainStage). */
public final class Stage30 extends PlainStage {
	public Stage30() {
		super(31);
	}
}
