package v01.MD.tables;

/** Main stage 32 in its plainest playable form (see PlainStage). */
public final class Stage32 extends PlainStage {
	public Stage32() {
		super(33);
	}
}
