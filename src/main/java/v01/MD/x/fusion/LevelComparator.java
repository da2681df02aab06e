/*
 * Comparator that sorts SoulSlot entries by stoneId and then by tier ordinal, casting its raw
 * Object arguments to SoulSlot.
 */
package v01.MD.x.fusion;

import java.util.Comparator;

import soul.SoulSlot;

public final class LevelComparator implements Comparator {
    /**
     * Scratch values are overwritten on every compare call, so one instance holds shared mutable
     * state between calls.
     */
    Integer ra;
    Integer rb;
    Integer ka;
    Integer kb;
    
    public LevelComparator() {
        this.ra = new Integer(0);
        this.rb = new Integer(0);
        this.ka = new Integer(0);
        this.kb = new Integer(0);
    }
    
    // Orders by stone id first, then by tier.
    @Override
	public final int compare(final Object o1, final Object o2) {
        final SoulSlot s1 = (SoulSlot)o1;
        final SoulSlot s2 = (SoulSlot)o2;
        // Subtracting 1 from both ids keeps their order: ids 3 and 5 become 2 and 4, so 3 sorts
        // first, and only equal ids fall through to the tier ordinals.
        this.ra = s1.stoneId - 1;
        this.rb = s2.stoneId - 1;
        this.ka = s1.tier.ordinal();
        this.kb = s2.tier.ordinal();
        return this.ra.equals(this.rb) ? this.ka.compareTo(this.kb) : this.ra.compareTo(this.rb);
    }
}
