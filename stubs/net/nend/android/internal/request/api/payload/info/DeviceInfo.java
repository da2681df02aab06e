// Stand-in for the nend SDK's internal request payload part (net.nend.android.internal.request.api.payload.info.DeviceInfo).
package net.nend.android.internal.request.api.payload.info;

import org.json.JSONException;
import org.json.JSONObject;

/** Device description sent with an ad request. */
public final class DeviceInfo {
    final JSONObject json = new JSONObject();

    DeviceInfo(Builder b) {
        try {
            json.put("advertisingId", b.advertisingId).put("osType", b.osType).put("osVersion", b.osVersion)
                    .put("model", b.model).put("userAgent", b.userAgent).put("language", b.language)
                    .put("orientation", b.orientation).put("volume", b.volume).put("carrier", b.carrier)
                    .put("wifi", b.wifi);
            if (b.screen != null) json.put("screen", b.screen.toJson());
            if (b.requestParams != null) json.put("requestParams", b.requestParams.toJson());
        } catch (JSONException ignored) {
        }
    }

    public JSONObject toJson() {
        return json;
    }

    /** Builds a DeviceInfo. */
    public static final class Builder {
        String advertisingId;
        int osType;
        String osVersion;
        String model;
        String userAgent;
        String language;
        int orientation;
        ScreenInfo screen;
        RequestParams requestParams;
        int volume;
        String carrier;
        boolean wifi;

        public Builder setAdvertisingId(String v) { advertisingId = v; return this; }
        public Builder setOsType(int v) { osType = v; return this; }
        public Builder setOsVersion(String v) { osVersion = v; return this; }
        public Builder setModel(String v) { model = v; return this; }
        public Builder setUserAgent(String v) { userAgent = v; return this; }
        public Builder setLanguage(String v) { language = v; return this; }
        public Builder setOrientation(int v) { orientation = v; return this; }
        public Builder setScreen(ScreenInfo v) { screen = v; return this; }
        public Builder setRequestParams(RequestParams v) { requestParams = v; return this; }
        public Builder setVolume(int v) { volume = v; return this; }
        public Builder setCarrier(String v) { carrier = v; return this; }
        public Builder setWifi(boolean v) { wifi = v; return this; }
        public DeviceInfo build() { return new DeviceInfo(this); }
    }
}
