/*
 * Declares an empty final class with no fields or methods.
 */
package equip.loadout;

public final class Placeholder {
}
