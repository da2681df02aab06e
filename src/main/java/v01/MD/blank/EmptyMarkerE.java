/*
 * Declares an empty final class with no fields or methods.
 */
package v01.MD.blank;

public final class EmptyMarkerE {
}
