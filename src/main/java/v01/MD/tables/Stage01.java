package v01.MD.tables;

/** Main stage 1 in its plainest playable form (see PlainStage). */
public final class Stage01 extends PlainStage {
	public Stage01() {
		super(2);
		// The tutorial's second battle deploys the brother and the sister (stage2_employ1, 2).
		this.maxCost = 2;
	}
}
