// Stand-in for the billing library's nonce source (com.billing.NonceGenerator).
package com.billing;

import java.security.SecureRandom;

/** Random nonces for server requests. */
public final class NonceGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    private NonceGenerator() {
    }

    public static long generate() {
        return RANDOM.nextLong();
    }
}
