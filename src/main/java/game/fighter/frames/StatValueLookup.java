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
                value = IconIds.b[GameState.busyCount];
                break;
            case 2:
                value = IconIds.d[GameState.busyCount];
                break;
            case 3:
                value = IconIds.g[GameState.busyCount];
                break;
            case 4:
                value = IconIds.c[GameState.busyCount];
                break;
            case 5:
                value = IconIds.v[GameState.busyCount];
                break;
            case 6:
                value = IconIds.f[GameState.busyCount];
                break;
            case 7:
                value = IconIds.a[GameState.busyCount];
                break;
            case 8:
                value = IconIds.l[GameState.busyCount];
                break;
            case 9:
                value = IconIds.e[GameState.busyCount];
                break;
            // Cases 9 and 10 read the same array, as do 19 and 20. Case 29 reads the same array as
            // 5, and 31 the same as 13, so each of these pairs always returns the same value.
            case 10:
                value = IconIds.e[GameState.busyCount];
                break;
            case 11:
                value = IconIds.k[GameState.busyCount];
                break;
            case 12:
                value = IconIds.i[GameState.busyCount];
                break;
            case 13:
                value = IconIds.j[GameState.busyCount];
                break;
            case 14:
                value = IconIds.q[GameState.busyCount];
                break;
            case 15:
                value = IconIds.p[GameState.busyCount];
                break;
            case 16:
                value = IconIds.C[GameState.busyCount];
                break;
            case 17:
                value = IconIds.O[GameState.busyCount];
                break;
            case 18:
                value = IconIds.P[GameState.busyCount];
                break;
            case 19:
                value = IconIds.s[GameState.busyCount];
                break;
            case 20:
                value = IconIds.s[GameState.busyCount];
                break;
            case 21:
                value = IconIds.A[GameState.busyCount];
                break;
            case 22:
                value = IconIds.B[GameState.busyCount];
                break;
            case 23:
                value = IconIds.L[GameState.busyCount];
                break;
            case 24:
                value = IconIds.M[GameState.busyCount];
                break;
            case 25:
                value = IconIds.J[GameState.busyCount];
                break;
            case 26:
                value = IconIds.K[GameState.busyCount];
                break;
            case 27:
                value = IconIds.n[GameState.busyCount];
                break;
            case 28:
                value = IconIds.N[GameState.busyCount];
                break;
            case 29:
                value = IconIds.v[GameState.busyCount];
                break;
            case 30:
                value = IconIds.x[GameState.busyCount];
                break;
            case 31:
                value = IconIds.j[GameState.busyCount];
                break;
            case 32:
                value = IconIds.z[GameState.busyCount];
                break;
            case 33:
                value = IconIds.y[GameState.busyCount];
                break;
            case 34:
                value = IconIds.D[GameState.busyCount];
                break;
            case 35:
                value = IconIds.E[GameState.busyCount];
                break;
            case 36:
                value = IconIds.F[GameState.busyCount];
                break;
            case 37:
                value = IconIds.G[GameState.busyCount];
                break;
            case 38:
                value = IconIds.H[GameState.busyCount];
                break;
            case 39:
                value = IconIds.I[GameState.busyCount];
                break;
            // Returns the same value as case 1, so an unmapped stat gives the same result as the
            // stat mapped to case 1.
            default:
                value = IconIds.b[GameState.busyCount];
                break;
        }
        return value;
    }
}
