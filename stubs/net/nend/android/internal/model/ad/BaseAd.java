// Stand-in for the nend SDK's internal ad model base (net.nend.android.internal.model.ad.BaseAd).
package net.nend.android.internal.model.ad;

import android.os.Parcel;

import org.json.JSONObject;

/** Base of the ad models: the impression URL. */
public abstract class BaseAd {
    public String impressionUrl;

    protected BaseAd() {
        impressionUrl = "";
    }

    protected BaseAd(JSONObject object) {
        impressionUrl = object.optString("impressionUrl", "");
    }

    protected BaseAd(Parcel in) {
        impressionUrl = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(impressionUrl);
    }
}
