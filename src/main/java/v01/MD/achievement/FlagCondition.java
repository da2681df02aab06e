/*
 * Clears a grade when hiddenFlags is true at the medal's reached index.
 */
package v01.MD.achievement;

final class FlagCondition extends MedalCondition {
	@Override
	public final boolean matches(final Medal medal) {
		return AchievementData.hiddenFlags[medal.reached.getValue()];
	}
}
