package v01.MD.tables;

/** Main stage 26 in its plainest playable form (see PlainStage). */
public final class Stage26 extends PlainStage {
	public Stage26() {
		super(27);
	}
}
