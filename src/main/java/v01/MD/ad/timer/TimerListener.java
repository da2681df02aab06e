/*
 * Declares an empty final class with no fields, methods or constructor of its own.
 */
package v01.MD.ad.timer;

public final class TimerListener {
}
