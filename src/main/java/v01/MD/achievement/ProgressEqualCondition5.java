/*
 * Clears a grade only when the gauge exactly equals the goal; a gauge past the goal does not
 * match.
 */
package v01.MD.achievement;

final class ProgressEqualCondition5 extends MedalCondition {
	@Override
	public final boolean matches(final Medal medal) {
		return medal.getCurrentGrade() == AchievementData.gauges[medal.progress.getValue()].getValue();
	}
}
