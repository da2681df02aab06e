// Stand-in for the nend SDK's internal error message enum (net.nend.android.internal.utilities.k, obfuscated name as the code calls it).
package net.nend.android.internal.utilities;

/** Error kinds. */
public enum k {
    ERR_HTTP_REQUEST
}
