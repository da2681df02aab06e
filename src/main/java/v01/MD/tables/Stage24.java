package v01.MD.tables;

/** Main stage 24 in its plainest playable form (see PlainStage). */
public final class Stage24 extends PlainStage {
	public Stage24() {
		super(25);
	}
}
