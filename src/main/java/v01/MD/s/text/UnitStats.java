/*
 * Holds an accumulated point total and a list of value slots read by one-based index. It also maps
 * stat numbers to the display style used when formatting them.
 */
package v01.MD.s.text;

import java.util.ArrayList;

import v01.MD.stats.StatFormats;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public final class UnitStats {
    private EncryptedInt points = new EncryptedInt();
    private ArrayList<EncryptedFloat> items = new ArrayList<>();
    public final int getPoints() { return points.getValue(); }

    /**
     * Adds to the running total rather than replacing it.
     */
    public final void addPoints(int v) { points.addValue(v); }
    // slots are numbered from 1 to 10; anything else reads as zero
    public final float getValueAt(int i) { return ((i <= 0) || (10 < i))? 0 : items.get(i - 1).getValue(); }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public final void setItems(ArrayList<EncryptedFloat> i) { items = i; }

    /**
     * Groups stat numbers into display styles; for example, stat 34 returns PAIRED, stat 42
     * returns SINGLE and stat 10 returns SECONDARY.
     */
    public final static int categoryOf(int s) {
        switch (s) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 12:
            case 14:
            case 16:
            case 17:
            case 25:
            case 26:
            case 28:
            case 29:
            case 33:
            case 36:
            case 37:
            case 38:
            case 39:
            case 43:
            case 47:
            case 48: {
                return StatFormats.Style.COMMON;
            }
            case 6:
            case 8:
            case 19:
            case 21:
            case 23: {
                return StatFormats.Style.TERTIARY;
            }
            case 10:
            case 18:
            case 30:
            case 31:
            case 32:
            case 45:
            case 46: {
                return StatFormats.Style.SECONDARY;
            }
            case 34:
            case 35: {
                return StatFormats.Style.PAIRED;
            }
            case 42: {
                return StatFormats.Style.SINGLE;
            }
            // Stat 49 and any unlisted stat, such as 2, both return DEFAULT.
            case 49: {
                return StatFormats.Style.DEFAULT;
            }
            default : {
                return StatFormats.Style.DEFAULT;
            }
        }
    }
}
