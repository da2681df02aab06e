/*
 * Stores a float multiplied by a random power of two from 2 to 1024, and getValue divides it back
 * out. Every set, add or multiply reads the value and stores it again under a freshly drawn
 * factor.
 */
package app.util;

import app.core.GlobalState;

public final class EncryptedFloat {
	private float value;
	private int key;

	public EncryptedFloat() {
		setValue(0.0f);
	}

	public EncryptedFloat(float n) {
		setValue(n);
	}

	public final float getValue() {
		return this.value / this.key;
	}

	public final void setValue(float n) {
		this.key= 1 << (GlobalState.secondRandom.nextInt(10) + 1);
		this.value= this.key * n;
	}

	public final void addValue(float point) {
		setValue(getValue() + point);
	}

	public final void multiplyValue(float point) {
		setValue(getValue() * point);
	}

	@Override
	public final String toString() {
		return "" + getValue();
	}
}
