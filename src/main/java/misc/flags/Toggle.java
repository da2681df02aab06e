package misc.flags;

public final class Toggle
{
    /**
     * Static, so one value is shared by every user of this class.
     */
    static boolean enabled = false;

    public static boolean disable()
    {
        // 無効化し、常にfalseを返す。
        return enabled = false;
    }

    // Reads the flag without changing it; DropManager's rarity roll asks it.
    public static boolean isMaxLevelCheat()
    {
        return enabled;
    }
}
