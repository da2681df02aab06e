/*
 * Clears a grade once the gauge reaches its goal; for example, a goal of 100 is met by 100 or 120.
 */
package v01.MD.achievement;

final class ProgressAtMostCondition extends MedalCondition {
	/**
	 * The gauge is read through this MedalText's own medal, not through the argument.
	 */
	final MedalText medal;
	
	ProgressAtMostCondition(final MedalText medal) {
		this.medal = medal;
	}
	
	@Override
	public final boolean matches(final Medal medal) {
		return medal.getCurrentGrade() <= this.medal.getProgressValue();
	}
}
