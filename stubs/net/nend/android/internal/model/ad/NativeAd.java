// Stand-in for the nend SDK's internal native ad model (net.nend.android.internal.model.ad.NativeAd).
package net.nend.android.internal.model.ad;

import org.json.JSONException;
import org.json.JSONObject;

import net.nend.android.NendAdNative;
import net.nend.android.internal.model.ApiResponse;

/** A native ad: its image URL. */
public class NativeAd extends ApiResponse {
    public String imageUrl;

    private NativeAd() {
        imageUrl = "";
    }

    private NativeAd(JSONObject object) throws JSONException {
        super(object);
        imageUrl = object.getString("imageUrl");
    }

    public static NativeAd fromJson(JSONObject object) throws JSONException {
        return new NativeAd(object);
    }

    public static NativeAd fromNative(NendAdNative ad) {
        return new NativeAd();
    }
}
