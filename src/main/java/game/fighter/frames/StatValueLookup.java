/*
 * Turns a stat constant into an int read from one of the IconIds arrays, choosing the array
 * through OrdinalMap's case number and the element through GameState.busyCount. Reading
 * OrdinalMap.ordinals runs its static initializer before the first access, so the mapping is
 * filled before any switch here uses it. The result depends on shared global state: the same stat
 * can yield different values as busyCount changes between calls.
 */
package game.fighter.frames;

import app.core.GameState;
import battle.effects.IconIds;

public final class StatValueLookup {

    // Returns the value for the given stat kind, picked by the current language index.
    public static int lookupStat(int stat) {
        int value;
        // The stat is shifted down by one before indexing, so valid input runs from 1 to the
        // number of StatKind values; 0 or a larger number throws ArrayIndexOutOfBoundsException.
        // Example: passing StatKind.c reads 3 from its slot, so case 3 returns
        // rangeIcons[busyCount].
        switch (OrdinalMap.ordinals[stat - 1]) {
            case 1:
                // Every branch indexes its array with busyCount, so busyCount must be a valid
                // index for whichever array the case selects; this method does not check that.
                value = IconIds.attackSpeedIcons[GameState.busyCount];
                break;
            case 2:
                value = IconIds.buffAttackIcons[GameState.busyCount];
                break;
            case 3:
                value = IconIds.rangeIcons[GameState.busyCount];
                break;
            case 4:
                value = IconIds.blowIcons[GameState.busyCount];
                break;
            case 5:
                value = IconIds.buffRangeIcons[GameState.busyCount];
                break;
            case 6:
                value = IconIds.pushIcons[GameState.busyCount];
                break;
            case 7:
                value = IconIds.attackNumberIcons[GameState.busyCount];
                break;
            case 8:
                value = IconIds.buffMoveSpeedIcons[GameState.busyCount];
                break;
            case 9:
                value = IconIds.costDownIcons[GameState.busyCount];
                break;
            // Cases 9 and 10 read the same array, as do 19 and 20, 5 and 29, and 13 and 31, so
            // each of those pairs of stats gives equal results.
            case 10:
                value = IconIds.costDownIcons[GameState.busyCount];
                break;
            case 11:
                value = IconIds.splashIcons[GameState.busyCount];
                break;
            case 12:
                value = IconIds.stunIcons[GameState.busyCount];
                break;
            case 13:
                value = IconIds.slowIcons[GameState.busyCount];
                break;
            case 14:
                value = IconIds.attackIcons[GameState.busyCount];
                break;
            case 15:
                value = IconIds.airAttackIcons[GameState.busyCount];
                break;
            case 16:
                value = IconIds.costDownIcons2[GameState.busyCount];
                break;
            case 17:
                value = IconIds.armorIcons[GameState.busyCount];
                break;
            case 18:
                value = IconIds.armorCrushIcons[GameState.busyCount];
                break;
            case 19:
                value = IconIds.costDownIcons3[GameState.busyCount];
                break;
            case 20:
                value = IconIds.costDownIcons3[GameState.busyCount];
                break;
            case 21:
                value = IconIds.fireDamageIcons[GameState.busyCount];
                break;
            case 22:
                value = IconIds.additionalDamageIcons[GameState.busyCount];
                break;
            case 23:
                value = IconIds.dropUpIcons[GameState.busyCount];
                break;
            case 24:
                value = IconIds.expUpIcons[GameState.busyCount];
                break;
            case 25:
                value = IconIds.criticalDamageIcons[GameState.busyCount];
                break;
            case 26:
                value = IconIds.criticalRateIcons[GameState.busyCount];
                break;
            case 27:
                value = IconIds.hpIcons[GameState.busyCount];
                break;
            case 28:
                value = IconIds.costTowerIcons[GameState.busyCount];
                break;
            case 29:
                value = IconIds.buffRangeIcons[GameState.busyCount];
                break;
            case 30:
                value = IconIds.cdReductionIcons[GameState.busyCount];
                break;
            case 31:
                value = IconIds.slowIcons[GameState.busyCount];
                break;
            case 32:
                value = IconIds.debuffAttackIcons[GameState.busyCount];
                break;
            case 33:
                value = IconIds.debuffArmorIcons[GameState.busyCount];
                break;
            case 34:
                value = IconIds.slowDoubleIcons[GameState.busyCount];
                break;
            case 35:
                value = IconIds.stunDoubleIcons[GameState.busyCount];
                break;
            case 36:
                value = IconIds.pushDoubleIcons[GameState.busyCount];
                break;
            case 37:
                value = IconIds.splashDoubleIcons[GameState.busyCount];
                break;
            case 38:
                value = IconIds.fireDoubleIcons[GameState.busyCount];
                break;
            case 39:
                value = IconIds.additionalDoubleIcons[GameState.busyCount];
                break;
            // This branch is reached when the slot holds zero, meaning no OrdinalMap assignment
            // covered that stat. It then returns the same element as case 1, so an unmapped stat
            // gives the same result as the case-1 stat.
            default:
                value = IconIds.attackSpeedIcons[GameState.busyCount];
                break;
        }
        // The value is returned as read; no range or sentinel check is applied, so callers get
        // whatever the chosen array stores at busyCount.
        return value;
    }
}
