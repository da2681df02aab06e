/*
 * Keeps a long offset by a random key and shadowed by the value times a factor from 2 to 4;
 * getValue ends the process when the two copies do not match.
 */
package app.util;

import android.util.Log;

import app.core.GlobalState;

public final class EncryptedLong {
	private long value;
	private long key;
	private long check;
	private long checkKey;

	public EncryptedLong() {
		setValue(0L);
	}

	public final long getValue() {
		long ret= this.value - this.key;
		if (ret != this.check / this.checkKey) {
			Log.e("EncryptLongComposition" + toString(), "error!");
			System.exit(1);
			return 0L;
		}
		return ret;
	}

	public final void setValue(long score) {
		// random value read as unsigned before turning it into the key
		double rnd= GlobalState.secondRandom.nextLong();
		// Negative draws are shifted up by 2^63, so the key is non-negative before the cast.
		this.key= (long) ((rnd < 0.0 ? rnd + 9.223372036854776E18 : rnd) * 1.0);
		this.value= this.key + score;
		this.checkKey= GlobalState.secondRandom.nextInt(3) + 2;
		this.check= this.checkKey * score;
	}
}
