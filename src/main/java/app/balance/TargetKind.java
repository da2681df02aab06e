package app.balance;

/** The operation a modifier (Stat) applies to a base value; Modifier.applyModifier reads it. */
public final class TargetKind {
    public static final int ADD = 0;
    public static final int SUBTRACT = 1;
    public static final int ADD_PERCENT = 2;
    public static final int SUBTRACT_PERCENT = 3;

    private TargetKind() {
    }
}
