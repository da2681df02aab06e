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
}
