/*
 * Two mutable static counts shared across the program, each starting at 5.
 */
package v01.MD.dungeon;

public final class Defaults {
    public static int defaultCountA = 5;
    public static int defaultCountB = 5;
}
