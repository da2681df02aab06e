/*
 * Declares an empty final class with no fields or methods.
 */
package app.balance;

public final class Defaults {}
