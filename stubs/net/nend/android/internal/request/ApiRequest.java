// Stand-in for the nend SDK's internal ad request (net.nend.android.internal.request.ApiRequest).
package net.nend.android.internal.request;

import org.json.JSONException;
import org.json.JSONObject;

import net.nend.android.NendAdUserFeature;
import net.nend.android.internal.request.api.payload.info.AppInfo;
import net.nend.android.internal.request.api.payload.info.DeviceInfo;

/** An ad request: device, app and SDK data, turned into JSON. */
public class ApiRequest {
    final JSONObject json = new JSONObject();

    protected ApiRequest(Builder b) throws JSONException {
        json.put("sdkName", b.sdkName).put("sdkVersion", b.sdkVersion).put("timestamp", b.timestamp);
        if (b.deviceInfo != null) json.put("device", b.deviceInfo.toJson());
        if (b.appInfo != null) json.put("app", b.appInfo.toJson());
        for (String key : b.extra.keySet()) {
            json.put(key, b.extra.get(key));
        }
    }

    public JSONObject toJson() throws JSONException {
        return json;
    }

    /** Builds an ApiRequest. */
    public static class Builder {
        public final DeviceInfo.Builder deviceInfoBuilder = new DeviceInfo.Builder();
        public final AppInfo.Builder appInfoBuilder = new AppInfo.Builder();
        DeviceInfo deviceInfo;
        AppInfo appInfo;
        String sdkName;
        String sdkVersion;
        long timestamp;
        NendAdUserFeature userFeature;
        protected final java.util.Map<String, Object> extra = new java.util.LinkedHashMap<String, Object>();

        public Builder setDeviceInfo(DeviceInfo v) { deviceInfo = v; return this; }
        public Builder setAppInfo(AppInfo v) { appInfo = v; return this; }
        public Builder setSdkName(String v) { sdkName = v; return this; }
        public Builder setSdkVersion(String v) { sdkVersion = v; return this; }
        public Builder setTimestamp(long v) { timestamp = v; return this; }
        public Builder setUserFeature(NendAdUserFeature v) { userFeature = v; return this; }

        public ApiRequest build() {
            try {
                return new ApiRequest(this);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
