/*
 * Matches only an exact tie between the gauge and the current goal: a goal of 5 is met by 5 but
 * not by 6.
 */
package v01.MD.achievement;

final class ProgressEqualCondition3 extends MedalCondition {
	@Override
	public final boolean matches(final Medal medal) {
		return medal.getCurrentGrade() == AchievementData.gauges[medal.progress.getValue()].getValue();
	}
}
