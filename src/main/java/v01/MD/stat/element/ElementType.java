package v01.MD.stat.element;

/**
 * How a stat value is shown (app.game.task.ValueFormatter reads it); a modifier's source
 * (app.balance.Stat) holds one of these codes.
 */
/* Numbered from 1: UpgradePanel maps a format through FormatSwitchMap.cases[formatType - 1]. */
public final class ElementType {
    public static final int NORMAL = 1;
    public static final int SIGNED_INTEGER = 2;
    public static final int DECIMAL = 3;
    public static final int MULTIPLIER = 4;
    public static final int SIGNED_DECIMAL = 5;
    public static final int PERCENT = 6;
    public static final int SIGNED_PERCENT = 7;
    public static final int SIGNED_DECIMAL_PERCENT = 8;
    public static final int REDUCTION_PERCENT = 9;
    public static final int REDUCTION_DECIMAL_PERCENT = 10;
    public static final int MULTIPLIER_PERCENT = 11;
    public static final int SECONDS = 12;

    // The names other classes use for these formats.
    public static final int AMOUNT = NORMAL;
    public static final int INTEGER = NORMAL;
    public static final int GENERAL = NORMAL;
    public static final int DISTANCE = DECIMAL;
    public static final int TIME = DECIMAL;
    public static final int WEAPON_FLAT = SIGNED_INTEGER;
    public static final int SHARED = SIGNED_DECIMAL;
    public static final int STATUS = PERCENT;
    public static final int PLUS_PERCENT = SIGNED_PERCENT;
    public static final int WEAPON_PERCENT = SIGNED_PERCENT;
    public static final int SECONDARY = SIGNED_DECIMAL_PERCENT;
    public static final int MINUS_PERCENT = REDUCTION_PERCENT;
    public static final int REDUCTION = REDUCTION_PERCENT;
    public static final int SPECIAL = REDUCTION_PERCENT;
    public static final int ARMOR_PENALTY = REDUCTION_DECIMAL_PERCENT;

    private ElementType() {
    }
}
