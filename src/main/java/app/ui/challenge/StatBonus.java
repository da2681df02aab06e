/*
 * Raises a stat value by the current map stage's level: levelA for key 20, levelB for key 21, and
 * nothing when an item bonus already applies. For example, 10 with key 20 and a levelA of 60 gives
 * 70.
 */
package app.ui.challenge;

import app.map.MapBattle;
import app.stagelabel.StageMap;

public final class StatBonus {
    public static int addBonus(int statType, int currentValue, boolean hasItemBonus) {
        int result = currentValue;
        if (!hasItemBonus) {
            switch (statType) {
                case 20:
                    result += StageMap.getNode(MapBattle.mapNo).calculator.levelA();
                    break;
                case 21:
                    result += StageMap.getNode(MapBattle.mapNo).calculator.levelB();
                    break;
            }
        }
        return result;
    }
}
