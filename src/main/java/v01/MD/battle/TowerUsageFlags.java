package v01.MD.battle;

/** Which tower types the player built in the current battle, and how many towers were placed. */
public final class TowerUsageFlags {
    public boolean usedType0;
    public boolean usedType1;
    public boolean usedType2;
    public boolean usedType3;
    public boolean usedType4;
    public boolean usedType5;
    public int placedCount;

    /** The one tower type built, or -1 for none or several. */
    public int onlyType() {
        return UnitUsageFlags.only(new boolean[] {usedType0, usedType1, usedType2, usedType3, usedType4,
                usedType5}, new int[] {0, 1, 2, 3, 4, 5});
    }
}
