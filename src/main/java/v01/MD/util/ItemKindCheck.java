/*
 * isSpecialMode returns true only when type is 12; every other int, negatives included, gives
 * false.
 */
package v01.MD.util;

public final class ItemKindCheck {
    public static boolean isSpecialMode(int type) {
        boolean result;
        switch (type) {
            case 12:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
