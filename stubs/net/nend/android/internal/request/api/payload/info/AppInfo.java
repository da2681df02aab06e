// Stand-in for the nend SDK's internal request payload part (net.nend.android.internal.request.api.payload.info.AppInfo).
package net.nend.android.internal.request.api.payload.info;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's package, version and id. */
public final class AppInfo {
    final String packageName;
    final String version;
    final String anId;

    AppInfo(Builder b) {
        packageName = b.packageName;
        version = b.version;
        anId = b.anId;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("packageName", packageName).put("version", version).put("anId", anId);
    }

    /** Builds an AppInfo. */
    public static final class Builder {
        String packageName;
        String version;
        String anId;

        public Builder setPackageName(String v) { packageName = v; return this; }
        public Builder setVersion(String v) { version = v; return this; }
        public Builder setAnId(String v) { anId = v; return this; }
        public AppInfo build() { return new AppInfo(this); }
    }
}
