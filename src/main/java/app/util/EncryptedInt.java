/*
 * Keeps an int as the value plus a random key from 1 to 123456, redrawn on each set. getValue
 * subtracts the key, and int wraparound keeps this exact near the limits.
 */
package app.util;

import app.core.GlobalState;

public final class EncryptedInt {
	private int value;
	private int key;

	public EncryptedInt() {
		setValue(0);
	}

	public EncryptedInt(int n) {
		setValue(n);
	}

	public final int getValue() {
		return this.value - this.key;
	}

	public final void setValue(int n) {
		this.key= GlobalState.secondRandom.nextInt(123456) + 1;
		this.value= this.key + n;
	}

	public final void addValue(int point) {
		setValue(getValue() + point);
	}

	@Override
	public final String toString() {
		return "" + getValue();
	}
}
