package v01.MD.tables;

/** Main stage 21 in its plainest playable form (see PlainStage). */
public final class Stage21 extends PlainStage {
	public Stage21() {
		super(22);
	}
}
