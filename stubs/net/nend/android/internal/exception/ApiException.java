// Stand-in for the nend SDK's internal API error (net.nend.android.internal.exception.ApiException).
package net.nend.android.internal.exception;

import net.nend.android.internal.utilities.video.NendVideoAdClientError;

/** An ad server request failure: a status code and body, or a client error. */
public class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String body) {
        super(body);
        this.code = code;
    }

    public ApiException(NendVideoAdClientError error) {
        super(error.name());
        this.code = error.getCode();
    }
}
