/*
 * Holds a rewarded video ad: the parent video data plus the name and amount of currency granted,
 * parsed from JSON or restored from a Parcel.
 */
package net.nend.android.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * インセンティブ広告情報
 */
public class RewardAd extends VideoAd {

    public static final Parcelable.Creator<RewardAd> CREATOR = new Parcelable.Creator<RewardAd>() {
        @Override
        public RewardAd createFromParcel(Parcel source) {
            return new RewardAd(source);
        }

        @Override
        public RewardAd[] newArray(int size) {
            return new RewardAd[size];
        }
    };

    public final String currencyName;
    public final int currencyAmount;

    /**
     * Reads a nested object, so {"reward":{"currName":"coin","currAmount":10}} gives currencyName
     * coin and currencyAmount 10; a missing reward, currName or currAmount throws JSONException.
     */
    private RewardAd(JSONObject object) throws JSONException {
        super(object);
        JSONObject reward = object.getJSONObject("reward");
        currencyName = reward.getString("currName");
        currencyAmount = reward.getInt("currAmount");
    }

    private RewardAd(Parcel in) {
        super(in);
        currencyName = in.readString();
        currencyAmount = in.readInt();
    }

    public static RewardAd fromJson(JSONObject object) throws JSONException {
        return new RewardAd(object);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, parent fields then currencyName then currencyAmount, must match the reads in
        // the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(currencyName);
        dest.writeInt(currencyAmount);
    }
}
