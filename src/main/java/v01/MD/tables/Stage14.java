package v01.MD.tables;

/** Main stage 14 in its plainest playable form (see PlainStage). */
public final class Stage14 extends PlainStage {
	public Stage14() {
		super(15);
	}
}
