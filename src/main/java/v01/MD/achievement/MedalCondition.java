/*
 * Base for the test Medal.updateProgress uses to decide that a grade is cleared.
 */
package v01.MD.achievement;

public abstract class MedalCondition {
	public abstract boolean matches(final Medal medal);
}
