// Stand-in for the nend SDK's internal native video ad request (net.nend.android.internal.nativead.NativeVideoRequest).
package net.nend.android.internal.nativead;

import java.util.List;

/** A native video ad request. */
public final class NativeVideoRequest {
    private NativeVideoRequest() {
    }

    /** Adds recent ad ids and the click option. */
    public static final class Builder extends NativeRequest.Builder {
        public Builder setRecentIds(List<Integer> v) { extra.put("recentIds", new org.json.JSONArray(v)); return this; }
        public Builder setVideoClickOption(int v) { extra.put("videoClickOption", v); return this; }
    }
}
