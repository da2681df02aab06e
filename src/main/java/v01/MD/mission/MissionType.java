/*
 * Ten fixed int codes, 0 through 9, in a class that cannot be instantiated; SaveData stores
 * Mission.index as a plain int, so renumbering a code would rebuild saved missions as a different
 * kind.
 */
package v01.MD.mission;

/** Daily mission kinds: Mission.index holds one, Mission.create builds the mission for it. */
public final class MissionType {
    public static final int CLEAR_COUNT = 0;
    public static final int CLEAR_STAGE = 1;
    public static final int CLEAR_UNIT_TYPE = 2;
    public static final int CLEAR_UNIT_NUMBER = 3;
    public static final int CLEAR_UNIT_TYPE_AND_NUMBER = 4;
    public static final int ONLY_TOWER_TYPE = 5;
    public static final int GLOBAL_CLEAR_COUNT = 6;
    public static final int REINFORCE_WEAPON = 7;
    public static final int REINFORCE_TOWER = 8;
    public static final int REINFORCE_ENCHANT = 9;

    private MissionType() {
    }
}
