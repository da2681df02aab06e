/*
 * Turns each Animation kind constant into the case number its switches test. Animation reads
 * map[kind - 1], so every kind must be 1-based and fit its values() array. The static block fills
 * the tables once, when the class loads.
 */
package v01.MD.game.anim;

// Switch tables mapping the int kinds of Animation to the case numbers used in its switches.
final class StateMaps {

	static final int[] playModeMap = new int[Animation.PlayModeKind.values().length];
	static final int[] easeMap = new int[Animation.EaseKind.values().length];
	static final int[] statusMap = new int[Animation.StatusKind.values().length];
	static final int[] loopMap = new int[Animation.LoopKind.values().length];

	static {
		 
		// If a constant is missing, its slot stays 0, which matches no case.
		try { 
			easeMap[Animation.EaseKind.LINEAR - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
 
		try { 
			easeMap[Animation.EaseKind.SMOOTH - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
 
		try { 
			easeMap[Animation.EaseKind.SINE - 1] = 3;
		} catch (NoSuchFieldError e) {
		}
 
		try { 
			playModeMap[Animation.PlayModeKind.ONCE - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
 
		try { 
			playModeMap[Animation.PlayModeKind.BOUNCE - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
 
		try { 
			statusMap[Animation.StatusKind.FORWARD - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
 
		try { 
			statusMap[Animation.StatusKind.REVERSE - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
 
		try { 
			// Case 3 has no branch in advance(), so a stopped animation neither moves nor checks
			// its end.
			statusMap[Animation.StatusKind.STOPPED - 1] = 3;
		} catch (NoSuchFieldError e) {
		}
 
		try {
			// VALUE (2) lands in loopMap[1] as case 1, the branch that calls interpolate().
			// POSITION maps to case 2, which eases pos.
			loopMap[Animation.LoopKind.VALUE - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
 
		try { 
			loopMap[Animation.LoopKind.POSITION - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
