/*
 * Clears a grade only at exact equality of the gauge and the reached grade's goal.
 */
package v01.MD.achievement;

final class ProgressEqualCondition4 extends MedalCondition {
	@Override
	public final boolean matches(final Medal medal) {
		return medal.getCurrentGrade() == AchievementData.gauges[medal.progress.getValue()].getValue();
	}
}
