/*
 * Decides whether soul stone types may be used. allAvailable asks isAvailable about each stone in
 * a StoneHand. isAvailable scans exemptIds, and for a listed type it searches the shared
 * GameState.activeUnits and GameState.parties collections for a holder; unlisted types always
 * pass.
 */
package soul;

import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.tower.Tower;

public final class Availability {

    /**
     * Returns true for a hand with no stones, while a single unavailable stone makes the whole
     * hand fail.
     */
    public static boolean allAvailable(StoneHand hand) {
        for (SoulStone member : hand.getStones()) {
            if (!isAvailable(member.typeId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The array is static but not final, so an id added here becomes subject to the holder check.
     */
    static int[] exemptIds = new int[]{
            SkillIds.SkillId.SKILL_14,
    };

    // stone types listed in exemptIds are available only while no unit or tower holds one
    public static boolean isAvailable(int typeId) {
        boolean exempt = false;
        for (int i : exemptIds) {
            if (i == typeId) {
                exempt = true;
                break;
            }
        }
        if (exempt) {
            boolean found = false;

            // Units are searched first, and towers are scanned only when no unit matched.
            for (Unit challenger : GameState.activeUnits) {
                if (challenger.getActiveStats().skillStats.containsType(typeId)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                for (Tower tower : GameState.parties) {
                    if (tower.talents.containsType(typeId)) {
                        found = true;
                        break;
                    }
                }
            }

            return !found;
        }
        return true;
    }
}
