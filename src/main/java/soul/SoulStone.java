/*
 * Base type for a soul stone: a tier plus a list of SkillStats effects keyed by an effect type id,
 * each holding values read with valueFor(tier). The protected addEffect registers effects, and
 * getValueOf, hasEffect and describe all scan that list. getIconRes picks the image by tier.
 * rateLow, rateMid and rateHigh build six-entry value tables that addEffect can take.
 */
package soul;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.s.text.StatFormatter;
import app.core.GameTypes;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public class SoulStone {
    public final EncryptedFloat baseRate = new EncryptedFloat(0.3f);
    public EncryptedInt stats = new EncryptedInt();
    public EncryptedFloat power;
    public GameTypes.Rarity tier;
    public ArrayList<SkillStats> effects = new ArrayList<>();
    public int typeId;
    /**
     * Seven entries, all true, read by isSlotOn; an index outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected boolean[] slotEnabled = new boolean[]{true, true, true, true, true, true, true,};
    /**
     * Six entries read by isFlagSet, so valid indexes run from 0 to 5.
     */
    protected boolean[] flags = new boolean[]{true, true, true, true, true, true,};
    protected int level;
    String text;

    public SoulStone(GameTypes.Rarity tier) {
        this.tier = tier;
    }

    /**
     * StoneView shows this text in its upper label.
     */
    public String getName() {
        return "base";
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the value of the first effect whose type id matches, read for this stone's tier. A
     * stone without that effect yields 0, which StoneHand.sumRating treats as non-positive.
     */
    public final float getValueOf(int typeId) {
        float ret = 0f;
        for (SkillStats e : effects) {
            int event = e.base.getValue();
            if (event == typeId) {
                ret = e.valueFor(tier);
                break;
            }
        }
        return ret;
    }

    public final boolean isSlotOn(int sl) {
        return slotEnabled[sl];
    }

    public final boolean isFlagSet(int f) {
        return flags[f];
    }

    protected final void addEffect(int eventTypeId, EncryptedFloat[] values) {
        effects.add(new SkillStats(new EncryptedInt(eventTypeId), values));
    }

    /**
     * Rebuilds text from scratch on every call, appending each effect's formatted stat followed by
     * a space. The result therefore ends with a space, and it is empty for a stone with no
     * effects.
     */
    public final String describe() {
        text = "";
        for (SkillStats e : effects) {
            int tid = e.base.getValue();
            float value = e.valueFor(tier);
            text += StatFormatter.formatStat(tid, value);
            text += " ";
        }
        return text;
    }

    public final boolean hasEffect(int typeId) {
        for (SkillStats e : effects) {
            int event = e.base.getValue();
            if (event == typeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * LEGENDARY and any tier not listed fall through to the default stone image.
     */
    public final int getIconRes() {
        int ret;
        switch (tier) {
            case DEVIL:
                ret = R.drawable.soul_stone_devil_256;
                break;

            case ULTIMATE:
                ret = R.drawable.soul_stone_ult_256;
                break;

            case GOD:
                ret = R.drawable.soul_stone_god_256;
                break;

            case LEGENDARY:
            default:
                ret = R.drawable.soul_stone_256;
                break;

        }
        return ret;
    }

    /**
     * Each call builds fresh objects, so a caller can keep the array without sharing it; the first
     * two entries are 0, then values rise by 0.1 per step up to 0.4.
     */
    public static EncryptedFloat[] rateLow() {
        return new EncryptedFloat[]{
                new EncryptedFloat(0.000f),
                new EncryptedFloat(0.000f),
                new EncryptedFloat(0.100f),
                new EncryptedFloat(0.200f),
                new EncryptedFloat(0.300f),
                new EncryptedFloat(0.400f),
        };
    }

    /**
     * Same layout with double the steps: 0, 0, then 0.2 rising to 0.8.
     */
    public static EncryptedFloat[] rateMid() {
        return new EncryptedFloat[]{
                new EncryptedFloat(0.00f),
                new EncryptedFloat(0.00f),
                new EncryptedFloat(0.20f),
                new EncryptedFloat(0.40f),
                new EncryptedFloat(0.60f),
                new EncryptedFloat(0.80f),
        };
    }

    /**
     * Smaller, uneven steps: 0, 0, 0.05, 0.10, 0.20 and 0.35.
     */
    public static EncryptedFloat[] rateHigh() {
        return new EncryptedFloat[]{
                new EncryptedFloat(0.00f),
                new EncryptedFloat(0.00f),
                new EncryptedFloat(0.05f),
                new EncryptedFloat(0.10f),
                new EncryptedFloat(0.20f),
                new EncryptedFloat(0.35f),
        };
    }

}
