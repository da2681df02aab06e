// Stand-in for the nend SDK's internal video request parameters (net.nend.android.internal.utilities.video.VideoRequestUtils).
package net.nend.android.internal.utilities.video;

import android.content.Context;

import org.json.JSONObject;

/** Extra request parameters; the stand-in sends none. */
public final class VideoRequestUtils {
    public VideoRequestUtils(Context context) {
    }

    public JSONObject getParams() {
        return new JSONObject();
    }

    public JSONObject getMediaSpecificParams() {
        return new JSONObject();
    }

    public JSONObject getPublisherSpecificParams(boolean disabledGzip) {
        return new JSONObject();
    }
}
