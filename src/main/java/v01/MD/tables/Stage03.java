package v01.MD.tables;

/** Main stage 3 in its plainest playable form (see PlainStage). */
public final class Stage03 extends PlainStage {
	public Stage03() {
		super(4);
	}
}
