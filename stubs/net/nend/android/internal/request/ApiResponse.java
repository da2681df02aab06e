// Stand-in for the nend SDK's internal HTTP answer (net.nend.android.internal.request.ApiResponse).
package net.nend.android.internal.request;

/** Status code and body of an ad server answer. */
public final class ApiResponse {
    private final int statusCode;
    private final byte[] body;

    public ApiResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }
}
