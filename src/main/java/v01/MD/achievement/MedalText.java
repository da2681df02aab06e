/*
 * Formats medal texts with printf into one static buffer, which each call resets, and holds the
 * medal's MedalCondition. A description is label-based when it contains %s and numeric otherwise.
 * init decides which, and it must run after the medal's descriptions are set, because
 * descriptionTexts is still null when Medal's constructor creates this object. The default
 * condition is ProgressAtMostCondition.
 */
package v01.MD.achievement;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.core.GameState;

public final class MedalText {
	/**
	 * Shared by every instance; each call returns a new String before the next reset.
	 */
	private static ByteArrayOutputStream buffer;
	private static PrintStream printer;
	private boolean useSingleFormat;
	private final String formatString;
	private Medal medal;
	private MedalCondition condition;
	
	public MedalText(final Medal medal) {
		this.useSingleFormat = false;
		this.formatString = "%s";
		this.medal = medal;
		this.condition = new ProgressAtMostCondition(this);
	}
	
	/**
	 * Checks only the description for the current language index.
	 */
	public final void init() {
		if (this.medal.descriptionTexts[GameState.busyCount].indexOf(this.formatString) != -1) {
			this.useSingleFormat = true;
		}
		else {
			this.useSingleFormat = false;
		}
	}
	
	public final boolean matches(final Medal medal) {
		return this.condition.matches(medal);
	}
	
	public final void setCondition(final MedalCondition cond) {
		this.condition = cond;
	}
	
	public final float getProgressValue() {
		return AchievementData.gauges[this.medal.progress.getValue()].getValue();
	}
	
	/**
	 * Label mode prints the reached grade's label, with the index capped at 4. With hasFormatMark
	 * it prints the current goal. Otherwise it prints the goal and then the gauge, both as ints,
	 * for example 100 and 37.
	 */
	public final String formatProgress(final Medal medal) {
		MedalText.buffer.reset();
		if (this.useSingleFormat) {
			MedalText.printer.printf(medal.descriptionTexts[GameState.busyCount], (5 <= medal.reached.getValue()) ? medal.thresholdLabels[4][GameState.busyCount] : medal.thresholdLabels[medal.reached.getValue()][GameState.busyCount]);
		}
		else if (medal.hasFormatMark) {
			MedalText.printer.printf(medal.descriptionTexts[GameState.busyCount], (int)medal.getCurrentGrade());
		}
		else {
			MedalText.printer.printf(medal.descriptionTexts[GameState.busyCount], (int)medal.getCurrentGrade(), (int)medal.formatter.getProgressValue());
		}
		return MedalText.buffer.toString();
	}
	
	/**
	 * Label mode limits index to the range 0 to 4. Numeric mode uses getGradeValue, which gives 0
	 * for a negative index.
	 */
	public final String formatGrade(final Medal gradeDosen, final int index) {
		MedalText.buffer.reset();
		if (this.useSingleFormat) {
			String label;
			if (index < 0) {
				label = gradeDosen.thresholdLabels[0][GameState.busyCount];
			}
			else {
				int tmpId = index;
				if (5 <= index) {
					tmpId = 4;
				}
				label = gradeDosen.thresholdLabels[tmpId][GameState.busyCount];
			}
			MedalText.printer.printf(gradeDosen.amountFormats[GameState.busyCount], label);
		}
		else {
			MedalText.printer.printf(gradeDosen.amountFormats[GameState.busyCount], (int)gradeDosen.getGradeValue(index));
		}
		return MedalText.buffer.toString();
	}
	
	static {
		MedalText.buffer = new ByteArrayOutputStream();
		MedalText.printer = new PrintStream(MedalText.buffer);
	}
}
