// Stand-in for the nend SDK's internal ad response model (net.nend.android.internal.model.ApiResponse).
package net.nend.android.internal.model;

import android.os.Parcel;

import org.json.JSONObject;

import net.nend.android.internal.model.ad.BaseAd;

/** An ad as the ad server answers it. */
public abstract class ApiResponse extends BaseAd {
    protected ApiResponse() {
    }

    protected ApiResponse(JSONObject object) {
        super(object);
    }

    protected ApiResponse(Parcel in) {
        super(in);
    }
}
