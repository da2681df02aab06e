/*
 * Declares an empty final class with no fields or methods.
 */
package v01.MD.box.rate;

public final class GachaBoxConfig {
}
