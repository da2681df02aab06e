package v01.MD.tables;

/** Main stage 13 in its plainest playable form (see PlainStage). */
public final class Stage13 extends PlainStage {
	public Stage13() {
		super(14);
	}
}
