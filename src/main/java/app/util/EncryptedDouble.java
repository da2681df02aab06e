/*
 * Stores a double multiplied by a random power of two from 2 to 1024, and getValue divides it back
 * out; each setValue draws a new factor.
 */
package app.util;

import app.core.GlobalState;

public final class EncryptedDouble {
	private double value;
	private int key;

	public EncryptedDouble() {
		setValue(0.0d);
	}

	public final double getValue() {
		return this.value / this.key;
	}

	public final void setValue(double n) {
		this.key= 1 << (GlobalState.secondRandom.nextInt(10) + 1);
		this.value= this.key * n;
	}

	public final void addValue(double point) {
		setValue(getValue() + point);
	}

	@Override
	public final String toString() {
		return "" + getValue();
	}
}
