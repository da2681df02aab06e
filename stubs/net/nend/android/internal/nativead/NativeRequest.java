// Stand-in for the nend SDK's internal native ad request (net.nend.android.internal.nativead.NativeRequest).
package net.nend.android.internal.nativead;

import net.nend.android.internal.request.ApiRequest;

/** A native ad request. */
public final class NativeRequest {
    private NativeRequest() {
    }

    /** Builds a native ad request: spot, app and user ids. */
    public static class Builder extends ApiRequest.Builder {
        public Builder setAdSpotId(int v) { extra.put("adspotId", v); return this; }
        public Builder setAppId(String v) { extra.put("appId", v); return this; }
        public Builder setUserId(String v) { extra.put("userId", v); return this; }
    }
}
