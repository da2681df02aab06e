/*
 * Keeps an int as a random offset plus a second copy multiplied by a random factor from 2 to 4,
 * and getValue ends the process if the two copies disagree.
 */
package app.util;

import android.util.Log;

import app.core.GlobalState;

public final class CheckedEncryptedInt {
	private int value;
	private int key;
	private int check;
	private int checkKey;

	public CheckedEncryptedInt() {
		setValue(0);
	}

	public final int getValue() {
		int ret= this.value - this.key;
		// The copies agree unless a field changed outside setValue; count 7 with key 100 and
		// checkKey 3 stores 107 and 21, and 107 - 100 equals 21 / 3.
		if (ret != this.check / this.checkKey) {
			Log.e("EncryptLongComposition" + toString(), "error!");
			System.exit(1);
			return 0;
		}
		return ret;
	}

	public final void setValue(int count) {
		this.key= GlobalState.secondRandom.nextInt(123456);
		this.value= this.key + count;
		this.checkKey= GlobalState.secondRandom.nextInt(3) + 2;
		this.check= this.checkKey * count;
	}

	public final void addValue(int count) {
		setValue(getValue() + count);
	}

	public final void subtractValue(int count) {
		setValue(getValue() - count);
	}
}
