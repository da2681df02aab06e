/*
 * Clears a grade only when the gauge exactly equals its goal, for example 3 and 3.
 */
package v01.MD.achievement;

final class ProgressEqualCondition extends MedalCondition {
	@Override
	public final boolean matches(final Medal medal) {
		return medal.getCurrentGrade() == AchievementData.gauges[medal.progress.getValue()].getValue();
	}
}
