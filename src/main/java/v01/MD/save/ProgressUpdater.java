/*
 * Grants a one-time bonus based on unit levels. When the app.core.GameState resources flag is not
 * 1, it adds up points for every unit in v01.MD.game.GameState.allUnits at levels 50 through 62
 * and applies them. It then sets the flag to 1 and requests a save.
 */
package v01.MD.save;

import v01.MD.game.GameState;
import game.fighter.frames.Unit;

public final class ProgressUpdater {

    public static void applyBonusProgress() {
        if (app.core.GameState.resources.getValue() != 1) {
            int bonus = 0;

            for (Unit unit : GameState.allUnits) {
                // Points grow with level, from 1 at level 50 to 40 at level 62, and levels outside
                // that range add nothing. Two units at 50 and one at 55 give 1 + 1 + 8 = 10
                // points, which reduces stamina by 100 and adds 40 red gems.
                switch (unit.level.getValue()) {
                    case 50:
                        ++bonus;
                        break;
                    case 51:
                        bonus += 2;
                        break;
                    case 52:
                        bonus += 3;
                        break;
                    case 53:
                        bonus += 4;
                        break;
                    case 54:
                        bonus += 6;
                        break;
                    case 55:
                        bonus += 8;
                        break;
                    case 56:
                        bonus += 10;
                        break;
                    case 57:
                        bonus += 12;
                        break;
                    case 58:
                        bonus += 15;
                        break;
                    case 59:
                        bonus += 20;
                        break;
                    case 60:
                        bonus += 25;
                        break;
                    case 61:
                        bonus += 30;
                        break;
                    case 62:
                        bonus += 40;
                }
            }

            GameState.reduceStamina(bonus * 10);
            GameState.addRedGems(bonus * 4);
            // Setting the flag after the grant is what keeps later calls from applying it again.
            app.core.GameState.resources.setValue(1);
            app.core.GameState.needSave = true;
        }
    }
}
