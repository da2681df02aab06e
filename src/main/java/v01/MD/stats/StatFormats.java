package v01.MD.stats;

import v01.MD.stat.element.ElementType;

/** Display styles of stat values (UnitStats.categoryOf picks one per stat id); each is an ElementType format code for ValueFormatter. */
public final class StatFormats {
    public static final class Style {
        /** Percentage bonuses such as attack or critical rate: "+25%". */
        public static final int COMMON = ElementType.SIGNED_PERCENT;
        /** Flat amounts such as slow, stun or range: "+3". */
        public static final int TERTIARY = ElementType.SIGNED_INTEGER;
        /** Amounts with one decimal such as cost or extra slots: "+1.5". */
        public static final int SECONDARY = ElementType.SIGNED_DECIMAL;
        /** Reductions such as cost down or skill wait: "-20%". */
        public static final int PAIRED = ElementType.REDUCTION_PERCENT;
        /** Cooldown absorption: "+12.5%". */
        public static final int SINGLE = ElementType.SIGNED_DECIMAL_PERCENT;
        /** Every other stat: "25%". */
        public static final int DEFAULT = ElementType.PERCENT;

        private Style() {
        }
    }

    private StatFormats() {
    }
}
