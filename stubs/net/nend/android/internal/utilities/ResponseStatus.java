// Stand-in for the nend SDK's internal HTTP status enum (net.nend.android.internal.utilities.ResponseStatus).
package net.nend.android.internal.utilities;

/** HTTP statuses the SDK checks. */
public enum ResponseStatus {
    SUCCESS(200);

    private final int code;

    ResponseStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
