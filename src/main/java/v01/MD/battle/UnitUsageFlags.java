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
}
