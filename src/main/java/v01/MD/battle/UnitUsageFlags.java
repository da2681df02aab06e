package v01.MD.battle;

/** Which unit types the player employed in the current battle, and the most units on the field. */
public final class UnitUsageFlags {
    public boolean usedType0;
    public boolean usedType1;
    public boolean usedType2;
    public boolean usedType3;
    public boolean usedType4;
    public boolean usedType5;
    public boolean usedType6;
    public boolean usedType7;
    public boolean usedType13;
    public int maxUnitCount;

    /** The one unit type employed (1 for types 1 and 9, 7 for 7 and 8...), or -1 for none or several. */
    public int onlyType() {
        return only(new boolean[] {usedType0, usedType1, usedType2, usedType3, usedType4, usedType5, usedType6,
                usedType7, usedType13}, new int[] {0, 1, 2, 3, 4, 5, 6, 7, 13});
    }

    /** The type of the one flag set, or -1 when none or several are. */
    static int only(boolean[] used, int[] types) {
        int only = -1;
        for (int i = 0; i < used.length; i++) {
            if (used[i]) {
                if (only >= 0) {
                    return -1;
                }
                only = types[i];
            }
        }
        return only;
    }
}
