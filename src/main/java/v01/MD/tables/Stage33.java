package v01.MD.tables;

/** Main stage 33 in its plainest playable form (see PlainStage). */
public final class Stage33 extends PlainStage {
	public Stage33() {
		super(34);
	}
}
