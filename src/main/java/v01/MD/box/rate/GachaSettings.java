package v01.MD.box.rate;

/**
 * What one gacha purchase draws: the kind (1 weapon, 2 tower, 10 soul stone), how many boxes,
 * and optionally a pickup lineup that GachaBox.roll favours.
 */
public final class GachaSettings {

    /** Pickup lineups, numbered from 1; ModeOrdinalMap indexes by pickup - 1. */
    public static final class Pickup {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
        public static final int FOURTH = 4;
        public static final int FIFTH = 5;

        private Pickup() {
        }

        /** Every lineup in numbering order. */
        public static int[] values() {
            return new int[] {FIRST, SECOND, THIRD, FOURTH, FIFTH};
        }
    }

    public final int kind;
    public final int count;
    /** Only read while pickupEnabled is set. */
    public int pickup;
    public boolean pickupEnabled;
    public int boostFirst;
    public int boostSecond;

    public GachaSettings(int kind, int count) {
        this.kind = kind;
        this.count = count;
    }

    public void setBoost(int first, int second) {
        this.boostFirst = first;
        this.boostSecond = second;
    }

    /** Draws from the given Pickup lineup. */
    public void setRate(int pickup) {
        this.pickup = pickup;
        this.pickupEnabled = true;
    }
}
