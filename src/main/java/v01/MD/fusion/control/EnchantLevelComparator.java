/*
 * Orders enhancements by skillId ascending, and by rarity ordinal ascending when the ids are
 * equal. It is a raw Comparator that casts both arguments, so anything other than an Enhancement
 * throws ClassCastException. The four fields hold the last pair compared, so instance state
 * changes on every call.
 */
package v01.MD.fusion.control;

import java.util.Comparator;

import ui.fusion.Enhancement;

public final class EnchantLevelComparator implements Comparator {

    Integer level1 = new Integer(0);
    Integer level2 = new Integer(0);
    Integer rarity1 = new Integer(0);
    Integer rarity2 = new Integer(0);

    @Override
    public final int compare(Object o1, Object o2) {
        Enhancement Sword1 = (Enhancement) o1;
        Enhancement Sword2 = (Enhancement) o2;
        this.level1 = Sword1.skillId.getValue();
        this.level2 = Sword2.skillId.getValue();
        this.rarity1 = Sword1.rarity.ordinal();
        this.rarity2 = Sword2.rarity.ordinal();

        // Example: ids 7 and 7 with rarity ordinals 1 and 2 fall through to the rarity comparison
        // and return a negative number.
        if (!this.level1.equals(this.level2)) {
            return (level1.compareTo(level2));
        } else {
            return (rarity1.compareTo(rarity2));
        }
    }
}
