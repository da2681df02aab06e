package game.fighter.frames;

import app.core.GameState;
import battle.effects.IconIds;

/**
 * Turns a 1-based stat number into a value from one of the IconIds arrays. OrdinalMap picks the
 * case, and GameState.busyCount picks the element.
 */
public final class StatValueLookup {

    // Returns the value for the given stat kind, picked by the current language index.
    public static int lookupStat(int stat) {
        int value;
        // The stat number is 1-based. A value of 0, a negative value or one past StatKind's count
        // throws ArrayIndexOutOfBoundsException. A slot that OrdinalMap never filled holds 0 and
        // falls through to the default case.
        switch (OrdinalMap.ordinals[stat - 1]) {
            case 1:
                // Every branch indexes by busyCount, so each IconIds array read here must have at
                // least busyCount + 1 elements.
                value = IconIds.icons02[GameState.busyCount];
                break;
            case 2:
                value = IconIds.icons04[GameState.busyCount];
                break;
            case 3:
                value = IconIds.icons07[GameState.busyCount];
                break;
            case 4:
                value = IconIds.icons03[GameState.busyCount];
                break;
            case 5:
                value = IconIds.icons22[GameState.busyCount];
                break;
            case 6:
                value = IconIds.icons06[GameState.busyCount];
                break;
            case 7:
                value = IconIds.icons01[GameState.busyCount];
                break;
            case 8:
                value = IconIds.icons12[GameState.busyCount];
                break;
            case 9:
                value = IconIds.icons05[GameState.busyCount];
                break;
            // Cases 9 and 10 read the same array, as do 19 and 20. Case 29 reads the same array as
            // 5, and 31 the same as 13, so each of these pairs always returns the same value.
            case 10:
                value = IconIds.icons05[GameState.busyCount];
                break;
            case 11:
                value = IconIds.icons11[GameState.busyCount];
                break;
            case 12:
                value = IconIds.icons09[GameState.busyCount];
                break;
            case 13:
                value = IconIds.icons10[GameState.busyCount];
                break;
            case 14:
                value = IconIds.icons17[GameState.busyCount];
                break;
            case 15:
                value = IconIds.icons16[GameState.busyCount];
                break;
            case 16:
                value = IconIds.icons29[GameState.busyCount];
                break;
            case 17:
                value = IconIds.icons41[GameState.busyCount];
                break;
            case 18:
                value = IconIds.icons42[GameState.busyCount];
                break;
            case 19:
                value = IconIds.icons19[GameState.busyCount];
                break;
            case 20:
                value = IconIds.icons19[GameState.busyCount];
                break;
            case 21:
                value = IconIds.icons27[GameState.busyCount];
                break;
            case 22:
                value = IconIds.icons28[GameState.busyCount];
                break;
            case 23:
                value = IconIds.icons38[GameState.busyCount];
                break;
            case 24:
                value = IconIds.icons39[GameState.busyCount];
                break;
            case 25:
                value = IconIds.icons36[GameState.busyCount];
                break;
            case 26:
                value = IconIds.icons37[GameState.busyCount];
                break;
            case 27:
                value = IconIds.icons14[GameState.busyCount];
                break;
            case 28:
                value = IconIds.icons40[GameState.busyCount];
                break;
            case 29:
                value = IconIds.icons22[GameState.busyCount];
                break;
            case 30:
                value = IconIds.icons24[GameState.busyCount];
                break;
            case 31:
                value = IconIds.icons10[GameState.busyCount];
                break;
            case 32:
                value = IconIds.icons26[GameState.busyCount];
                break;
            case 33:
                value = IconIds.icons25[GameState.busyCount];
                break;
            case 34:
                value = IconIds.icons30[GameState.busyCount];
                break;
            case 35:
                value = IconIds.icons31[GameState.busyCount];
                break;
            case 36:
                value = IconIds.icons32[GameState.busyCount];
                break;
            case 37:
                value = IconIds.icons33[GameState.busyCount];
                break;
            case 38:
                value = IconIds.icons34[GameState.busyCount];
                break;
            case 39:
                value = IconIds.icons35[GameState.busyCount];
                break;
            // Returns the same value as case 1, so an unmapped stat gives the same result as the
            // stat mapped to case 1.
            default:
                value = IconIds.icons02[GameState.busyCount];
                break;
        }
        return value;
    }
}
