/*
 * Declares an empty final class in the timer package, with no fields or methods.
 */
package v01.MD.ad.timer;

public final class TimerDefaults {
}
