package app.balance;

public final class Modifier {

	/**
	 * Applies a generic target effect to a base value. Flat amounts and
	 * percentages both scale linearly with {@code times}.
	 */
	public static float applyModifier(int target, float base, float amount, int times) {
		// Percent targets use amount as a fraction and do not compound. Base 200, amount 0.1 and
		// times 3 give 260 for ADD_PERCENT. An unknown target returns base unchanged.
		switch (target) {
			case TargetKind.ADD:
				return base + amount * times;
			case TargetKind.SUBTRACT:
				return base - amount * times;
			case TargetKind.ADD_PERCENT:
				return base + base * amount * times;
			case TargetKind.SUBTRACT_PERCENT:
				return base - base * amount * times;
		}
		return base;
	}

	/**
	 * Applies the modifier stored on a {@link Stat} to the base value a given
	 * number of times.
	 */
	public static float applyModifierTo(Stat modifier, float base, int times) {
		return applyModifier(modifier.getTarget(), base, modifier.getAmount(), times);
	}

}
