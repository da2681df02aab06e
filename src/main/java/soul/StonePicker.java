/*
 * Draws a random soul stone for a given rarity. pick chooses one of four id tables by tier, takes
 * an id from it through the shared GlobalState.randomGenerator, and passes that id with the same
 * tier to SkillIds.create.
 */
package soul;

import app.core.GameTypes;
import app.core.GlobalState;

public final class StonePicker {
    /**
     * Eight ids used for LEGENDARY, and also the table kept for any rarity the switch does not
     * list.
     */
    public static int[] normalIds = new int[]{
            SkillIds.SkillId.SKILL_1,
            SkillIds.SkillId.SKILL_2,
            SkillIds.SkillId.SKILL_3,
            SkillIds.SkillId.SKILL_4,
            SkillIds.SkillId.SKILL_5,
            SkillIds.SkillId.SKILL_6,
            SkillIds.SkillId.SKILL_7,
            SkillIds.SkillId.SKILL_8,
    };

    /**
     * Holds the same eight ids as normalIds, so ULTIMATE and LEGENDARY stones differ only in the
     * tier passed to create.
     */
    public static int[] ultimateIds = new int[]{
            SkillIds.SkillId.SKILL_1,
            SkillIds.SkillId.SKILL_2,
            SkillIds.SkillId.SKILL_3,
            SkillIds.SkillId.SKILL_4,
            SkillIds.SkillId.SKILL_5,
            SkillIds.SkillId.SKILL_6,
            SkillIds.SkillId.SKILL_7,
            SkillIds.SkillId.SKILL_8,
    };

    /**
     * GOD adds SKILL_9, SKILL_10, SKILL_12 and SKILL_13 to the base eight, twelve in all, leaving
     * out SKILL_11.
     */
    public static int[] godIds = new int[]{
            SkillIds.SkillId.SKILL_1,
            SkillIds.SkillId.SKILL_2,
            SkillIds.SkillId.SKILL_3,
            SkillIds.SkillId.SKILL_4,
            SkillIds.SkillId.SKILL_5,
            SkillIds.SkillId.SKILL_6,
            SkillIds.SkillId.SKILL_7,
            SkillIds.SkillId.SKILL_8,
            SkillIds.SkillId.SKILL_9,
            SkillIds.SkillId.SKILL_10,
            SkillIds.SkillId.SKILL_12,
            SkillIds.SkillId.SKILL_13,
    };
    /**
     * DEVIL draws from SKILL_9 through SKILL_24, sixteen ids that share none of the base eight. It
     * includes SKILL_14, which Availability restricts.
     */
    public static int[] devilIds = new int[]{
            SkillIds.SkillId.SKILL_9,
            SkillIds.SkillId.SKILL_10,
            SkillIds.SkillId.SKILL_11,
            SkillIds.SkillId.SKILL_12,
            SkillIds.SkillId.SKILL_13,
            SkillIds.SkillId.SKILL_14,
            SkillIds.SkillId.SKILL_15,
            SkillIds.SkillId.SKILL_16,
            SkillIds.SkillId.SKILL_17,
            SkillIds.SkillId.SKILL_18,
            SkillIds.SkillId.SKILL_19,
            SkillIds.SkillId.SKILL_20,
            SkillIds.SkillId.SKILL_21,
            SkillIds.SkillId.SKILL_22,
            SkillIds.SkillId.SKILL_23,
            SkillIds.SkillId.SKILL_24,
    };

    public static SoulStone pick(GameTypes.Rarity quality) {
        int[] table = normalIds;

        switch (quality) {
            case LEGENDARY:
                table = normalIds;
                break;

            case ULTIMATE:
                table = ultimateIds;
                break;

            case GOD:
                table = godIds;
                break;

            case DEVIL:
                table = devilIds;
                break;
        }

        // nextInt(length) returns 0 to length - 1, so each id in the table has equal odds, for
        // example 1 in 16 for DEVIL.
        return SkillIds.create(table[GlobalState.randomGenerator.nextInt(table.length)], quality);
    }
}
