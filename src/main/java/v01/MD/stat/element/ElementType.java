package v01.MD.stat.element;

/**
 * How a stat value is shown (app.game.task.ValueFormatter reads it); a modifier's source
 * (app.balance.Stat) holds one of these codes.
 */
public final class ElementType {
    public static final int NORMAL = 0;
    public static final int SIGNED_INTEGER = 1;
    public static final int DECIMAL = 2;
    public static final int MULTIPLIER = 3;
    public static final int SIGNED_DECIMAL = 4;
    public static final int PERCENT = 5;
    public static final int SIGNED_PERCENT = 6;
    public static final int SIGNED_DECIMAL_PERCENT = 7;
    public static final int REDUCTION_PERCENT = 8;
    public static final int REDUCTION_DECIMAL_PERCENT = 9;
    public static final int MULTIPLIER_PERCENT = 10;
    public static final int SECONDS = 11;

    private ElementType() {
    }
}
