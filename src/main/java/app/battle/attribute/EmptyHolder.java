/*
 * Declares a final class with no fields, constructors or methods.
 */
package app.battle.attribute;

public final class EmptyHolder {
}
