/*
 * Pseudo-random generator over a 624-word int state. The constructor seeds the state with a
 * multiplicative recurrence and forces a parity condition on its first four words. generate hands
 * out words one by one and rewrites all 624 in place whenever the index reaches the end. The
 * public methods turn those raw words into bounded ints, doubles, floats, longs and normally
 * distributed floats.
 */
package app.util;

public final class MersenneTwister
{
  int[] state = new int[624]; 
  int index;

  public MersenneTwister(int seedValue) { seed(seedValue);
  }

  private synchronized void seed(int seedValue) {
    this.state[0] = seedValue;
    for (int i = 1; i < 624; i++) {
      this.state[i] = (0x6C078965 * (this.state[(i - 1)] ^ this.state[(i - 1)] >>> 30) + i);
    }
    int[] parity = { 1, 0, 0, 331998852 };
    // Index 624 makes the first generate call rebuild the state before returning anything.
    this.index = 624;

    int j = 0;
    int k;
    // XOR of the masked words, then folding by shifts of 16, 8, 4, 2 and 1, leaves their overall
    // bit parity in bit 0 of j.
    for (k = 0; k < 4; k++) {
      j ^= this.state[k] & parity[k];
    }
    k = 16;
    while (k > 0) {
      j ^= j >>> k;
      k >>>= 1;
    }

    // Flip one parity bit when the parity check fails
    if ((j & 0x1) != 1)
    {
      // Flips the lowest set bit of the first nonzero mask word, here bit 0 of state[0], and
      // returns so exactly one bit changes.
      for (k = 0; k < 4; k++) {
        for (int m = 0; m < 32; m++) {
          if ((parity[k] & 1 << m) != 0) {
            this.state[k] ^= 1 << m;
            return;
          }
        }
      }
    }
  }

  private synchronized int generate()
  {
    if (this.index == 624)
    {
      // Regenerate the whole state, four words per step
      int r2 = 620;
      int[] s = this.state;
      int mid = 488;
      int r1 = 616;
      int pos = 0;
      while (true) {
        // Words go from pos + 3 down to pos because each reads the old value of its lower
        // neighbour.
        s[pos + 3] = s[pos + 3] ^ s[pos + 3] << 8 ^ s[pos + 2] >>> 24 ^ s[mid + 3] >>> 11 & 0xbffffff6
                ^ s[r1 + 3] >>> 8 ^ s[r2 + 3] << 18;
        s[pos + 2] = s[pos + 2] ^ s[pos + 2] << 8 ^ s[pos + 1] >>> 24 ^ s[mid + 2] >>> 11 & 0xbffaffff
                ^ (s[r1 + 2] >>> 8 | s[r1 + 3] << 24) ^ s[r2 + 2] << 18;
        s[pos + 1] = s[pos + 1] ^ s[pos + 1] << 8 ^ s[pos] >>> 24 ^ s[mid + 1] >>> 11 & 0xddfecb7f
                ^ (s[r1 + 1] >>> 8 | s[r1 + 2] << 24) ^ s[r2 + 1] << 18;
        int low = s[pos] ^ s[pos] << 8 ^ s[mid] >>> 11 & 0xdfffffef;
        int shifted = s[r1] >>> 8;
        r1++;
        s[pos] = (s[r1] << 24 | shifted) ^ low ^ s[r2] << 18;
        int next = pos + 4;
        mid += 4;
        if (mid == 624) {
          mid = 0;
        }
        // 156 steps of four words cover the whole state, after which reading restarts at index 0.
        if (next == 624) {
          this.index = 0;
          break;
        }
        r1 = r2;
        r2 = pos;
        pos = next;
      }
    }
    return this.state[this.index++];
  }

  public final int nextInt(int bound)
  {
    double d = generate();
    if (d < 0.0D)
      d += 4.294967296E+09D;
    // The signed word is made unsigned by adding 2^32, then scaled by bound / 2^32 and truncated,
    // giving 0 to bound - 1; example: word -1 becomes 4294967295 and yields bound - 1.
    return (int)(d * (bound * 2.3283064365386963E-10D));
  }

  public final double nextDouble() {
    double d1 = generate() >>> 11;
    double d2 = generate();
    if (d2 < 0.0D)
      d2 += 4.294967296E+09D;
    // 21 bits from the first word plus the unsigned second word times 2^21 form a 53-bit integer;
    // scaled, even the largest, 2^53 - 1, stays below 1.
    return (d1 + d2 * 2097152.0D) * 1.1102230246251565E-16D;
  }

  /** nextDouble as a float, in [0, 1]. */
  public final float nextFloat() {
    return (float) nextDouble();
  }

  /** Two 32-bit words, high word first, as one signed 64-bit value. */
  public final long nextLong() {
    long high = generate();
    long low = generate() & 0xffffffffL;
    return high << 32 | low;
  }

  public final float nextGaussian() {
    // Box–Muller transform of two uniform doubles; a zero from the first nextDouble makes the log
    // negative infinity.
    return (float)(Math.sqrt(-2.0D * Math.log(nextDouble())) * Math.sin(2.0D * Math.PI * nextDouble()));
  }
}
