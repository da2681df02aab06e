/*
 * Builds a lookup array that turns a StatKind constant into one of the case numbers 1 to 39 that
 * StatValueLookup.lookupStat switches on. The array is filled once, in the static initializer,
 * when the class is first used, and is then only read. StatValueLookup indexes it with the same
 * minus-one offset used here. A slot that no assignment reaches keeps Java's default of zero,
 * which matches no case and so falls to the lookup's default branch.
 */
package game.fighter.frames;

import battle.effects.Game.StatKind;

// Maps each StatKind value to the case number used by StatValueLookup.
final class OrdinalMap {

	/**
	 * The array is sized by the number of StatKind values, so every StatKind constant used below
	 * must lie between 1 and that count. A value of zero or above the count throws
	 * ArrayIndexOutOfBoundsException, which the catch blocks do not handle, and class
	 * initialization then fails.
	 */
	static final int[] ordinals = new int[StatKind.values().length];

	static {
		// Each assignment sits in its own try, so a NoSuchFieldError for one constant skips only
		// that slot and the remaining assignments still run; the skipped slot stays zero.
		try {
			// Example: the slot at StatKind.a minus one becomes 1, so passing StatKind.a to
			// lookupStat selects case 1.
			OrdinalMap.ordinals[StatKind.a - 1] = 1;
		} catch (NoSuchFieldError ex) {
		}

		try {
			OrdinalMap.ordinals[StatKind.b - 1] = 2;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.c - 1] = 3;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.d - 1] = 4;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.e - 1] = 5;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.f - 1] = 6;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.g - 1] = 7;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.h - 1] = 8;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.i - 1] = 9;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.j - 1] = 10;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.k - 1] = 11;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.l - 1] = 12;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.m - 1] = 13;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.n - 1] = 14;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.o - 1] = 15;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.p - 1] = 16;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.q - 1] = 17;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.r - 1] = 18;
		} catch (NoSuchFieldError ex) {
		}
		try {
			// The numbers assigned here must stay in step with the case labels in StatValueLookup.
			// If two constants share a value, the later statement overwrites the earlier slot.
			OrdinalMap.ordinals[StatKind.t - 1] = 19;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.Z - 1] = 20;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.u - 1] = 21;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.v - 1] = 22;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.x - 1] = 23;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.y - 1] = 24;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.z - 1] = 25;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.A - 1] = 26;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.G - 1] = 27;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.H - 1] = 28;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.I - 1] = 29;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.J - 1] = 30;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.K - 1] = 31;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.L - 1] = 32;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.M - 1] = 33;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.P - 1] = 34;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.Q - 1] = 35;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.R - 1] = 36;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.T - 1] = 37;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.N - 1] = 38;
		} catch (NoSuchFieldError ex) {
		}
		try {
			OrdinalMap.ordinals[StatKind.O - 1] = 39;
		} catch (NoSuchFieldError ex) {
		}
	}
}
