// Stand-in for the nend SDK's internal request payload part (net.nend.android.internal.request.api.payload.info.RequestParams).
package net.nend.android.internal.request.api.payload.info;

import org.json.JSONException;
import org.json.JSONObject;

/** Extra request parameters. */
public final class RequestParams {
    final JSONObject params;
    final JSONObject mediaSpecificParams;
    final JSONObject publisherSpecificParams;

    RequestParams(Builder b) {
        params = b.params;
        mediaSpecificParams = b.mediaSpecificParams;
        publisherSpecificParams = b.publisherSpecificParams;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("params", params).put("mediaSpecificParams", mediaSpecificParams)
                .put("publisherSpecificParams", publisherSpecificParams);
    }

    /** Builds a RequestParams. */
    public static final class Builder {
        JSONObject params;
        JSONObject mediaSpecificParams;
        JSONObject publisherSpecificParams;

        public Builder setParams(JSONObject v) { params = v; return this; }
        public Builder setMediaSpecificParams(JSONObject v) { mediaSpecificParams = v; return this; }
        public Builder setPublisherSpecificParams(JSONObject v) { publisherSpecificParams = v; return this; }
        public RequestParams build() { return new RequestParams(this); }
    }
}
