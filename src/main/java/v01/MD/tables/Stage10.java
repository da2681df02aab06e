package v01.MD.tables;

/** Main stage 10 in its plainest playable form (see PlainStage). */
public final class Stage10 extends PlainStage {
	public Stage10() {
		super(11);
	}
}
