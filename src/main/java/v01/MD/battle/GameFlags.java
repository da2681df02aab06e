/*
 * Global switches that other code reads and sets directly; each starts false.
 */
package v01.MD.battle;

public final class GameFlags {
    public static boolean isPaused;
    public static boolean isMuted;
    public static boolean isTutorial;
}
