/*
 * Reports whether a stat key is one of the two challenge keys, 20 or 21.
 */
package app.ui.challenge;

public final class ButtonKeys {
    public static boolean isChallengeKey(int i) {
        return i == 20 || i == 21;
    }
}
