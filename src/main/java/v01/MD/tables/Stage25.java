package v01.MD.tables;

/** Main stage 25 in its plainest playable form (see PlainStage). */
public final class Stage25 extends PlainStage {
	public Stage25() {
		super(26);
	}
}
