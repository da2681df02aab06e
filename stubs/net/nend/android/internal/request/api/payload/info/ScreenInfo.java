// Stand-in for the nend SDK's internal request payload part (net.nend.android.internal.request.api.payload.info.ScreenInfo).
package net.nend.android.internal.request.api.payload.info;

import org.json.JSONException;
import org.json.JSONObject;

/** Screen size and density. */
public final class ScreenInfo {
    final int width;
    final int height;
    final int dpi;

    ScreenInfo(Builder b) {
        width = b.width;
        height = b.height;
        dpi = b.dpi;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("width", width).put("height", height).put("dpi", dpi);
    }

    /** Builds a ScreenInfo. */
    public static final class Builder {
        int width;
        int height;
        int dpi;

        public Builder setWidth(int v) { width = v; return this; }
        public Builder setHeight(int v) { height = v; return this; }
        public Builder setDpi(int v) { dpi = v; return this; }
        public ScreenInfo build() { return new ScreenInfo(this); }
    }
}
