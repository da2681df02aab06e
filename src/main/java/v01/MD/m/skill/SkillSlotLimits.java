package v01.MD.m.skill;

import app.util.EncryptedInt;
import app.core.GlobalState;
import app.tower.Tower;

/** Random subtype and rank setup for towers. */
public final class SkillSlotLimits {

    /** Set subtype to a valid random subtype within allowed range. */
    public static void setClampedLevel(Tower tower, int limit) {
        EncryptedInt subtype = tower.subtype;
        int length = Tower.baseImageIds[tower.type.getValue()].length;
        // Caps the bound at this type's subtype count so the roll stays a valid baseImageIds
        // column. For example, 3 subtypes and a limit of 5 give 0 to 2.
        int clamped = limit >= length ? length : limit;
        subtype.setValue(GlobalState.randomGenerator.nextInt(clamped));
    }

    /** Set rank to 0 or 1 randomly. */
    public static void resetLevel(Tower tower) {
        // Types whose stat setup sets the rank again, such as type 5, overwrite this roll.
        tower.rank.setValue(GlobalState.randomGenerator.nextInt(2));
    }

}
