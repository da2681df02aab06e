/*
 * Lowers each of a unit's six buff slots to the first level whose requirement exceeds the unit's
 * level, and deducts points from its level points.
 */
package v01.MD.serial.reserve;

import game.fighter.frames.Unit;
import app.mastery.SkillBase;

public final class ReserveUpdater {

    static int remaining;
    static int limit;
    static SkillBase current;

    public static void applyReserve(Unit u) {
        remaining = u.levelPoints.getValue();

        // Points drop by the levels removed: a slot at limit 5 cut to 3 takes 2.
        for (int i = 0; i < 6; ++i) {
            limit = u.buffSlots.get(i).currentLevel.getValue();
            current = u.buffSlots.get(i);

            for (int j = 0; j <= limit; ++j) {
                if (u.level.getValue() < (current.levelValues.length <= j ? 0 : current.levelValues[j].getValue())) {
                    current.currentLevel.setValue(j);
                    remaining -= limit - j;
                    break;
                }
            }
        }

        u.resetEffects();
        // Class 0 costs two more points and class 6 one more.
        switch (u.classId.getValue()) {
            case 0:
                remaining -= 2;
                break;
            case 6:
                --remaining;
        }
        u.levelPoints.setValue(remaining);
    }
}
