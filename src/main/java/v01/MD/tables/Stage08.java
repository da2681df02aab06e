package v01.MD.tables;

/** Main stage 8 in its plainest playable form (see PlainStage). */
public final class Stage08 extends PlainStage {
	public Stage08() {
		super(9);
	}
}
