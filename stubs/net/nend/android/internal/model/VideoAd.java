// Stand-in for the nend SDK's internal video ad model (net.nend.android.internal.model.VideoAd).
package net.nend.android.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** A video ad: video and end card URLs and local paths. */
public abstract class VideoAd extends ApiResponse implements Parcelable {
    public String videoUrl = "";
    public String videoPath = "";
    public String endCardUrl = "";
    public String endCardPath = "";

    protected VideoAd() {
    }

    protected VideoAd(JSONObject object) throws JSONException {
        super(object);
        videoUrl = object.optString("videoUrl", "");
        endCardUrl = object.optString("endCardUrl", "");
    }

    protected VideoAd(Parcel in) {
        super(in);
        videoUrl = in.readString();
        videoPath = in.readString();
        endCardUrl = in.readString();
        endCardPath = in.readString();
    }

    public void setVideo(String url, String path) {
        videoUrl = url;
        videoPath = path;
    }

    public void setEndCard(String url, String path) {
        endCardUrl = url;
        endCardPath = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(videoUrl);
        dest.writeString(videoPath);
        dest.writeString(endCardUrl);
        dest.writeString(endCardPath);
    }
}
