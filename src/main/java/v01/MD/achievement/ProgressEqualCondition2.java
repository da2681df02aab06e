/*
 * Clears a grade only when the gauge equals the current goal exactly, not when it is above it.
 */
package v01.MD.achievement;

final class ProgressEqualCondition2 extends MedalCondition {
	@Override
	public final boolean matches(final Medal medal) {
		return medal.getCurrentGrade() == AchievementData.gauges[medal.progress.getValue()].getValue();
	}
}
