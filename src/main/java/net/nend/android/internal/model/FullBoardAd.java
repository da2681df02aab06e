/*
 * Holds a full-board video ad: the parent video data plus a skip offset and a call-to-action
 * label, built from an ad-server JSON object, from an existing NendAdFullBoard, or restored from a
 * Parcel.
 */
package net.nend.android.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import net.nend.android.NendAdFullBoard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * フルボードAd情報
 */
public class FullBoardAd extends VideoAd {

    public static final Parcelable.Creator<FullBoardAd> CREATOR = new Parcelable.Creator<FullBoardAd>() {
        @Override
        public FullBoardAd createFromParcel(Parcel source) {
            return new FullBoardAd(source);
        }

        @Override
        public FullBoardAd[] newArray(int size) {
            return new FullBoardAd[size];
        }
    };

    public final String ctaButtonText;
    public final int skipOffset;
    public NendAdFullBoard board;

    /**
     * Both keys are required; a missing or mistyped skipOffset or ctaButtonText makes getInt or
     * getString throw JSONException.
     */
    private FullBoardAd(JSONObject object) throws JSONException {
        super(object);
        skipOffset = object.getInt("skipOffset");
        ctaButtonText = object.getString("ctaButtonText");
    }

    private FullBoardAd(Parcel in) {
        super(in);
        skipOffset = in.readInt();
        ctaButtonText = in.readString();
    }

    public static FullBoardAd fromJson(JSONObject object) throws JSONException {
        return new FullBoardAd(object);
    }

    private FullBoardAd() {
        skipOffset = 0;
        ctaButtonText = "";
    }

    /**
     * Wraps a board in a placeholder ad with empty video and end-card values, skipOffset 0 and an
     * empty label.
     */
    public static FullBoardAd fromBoard(NendAdFullBoard board) {
        FullBoardAd ad = new FullBoardAd();
        ad.setVideo("", "");
        ad.setEndCard("", "");
        ad.board = board;
        return ad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields come first, then skipOffset, then ctaButtonText, matching the Parcel
        // constructor's reads; board is not written.
        super.writeToParcel(dest, flags);
        dest.writeInt(skipOffset);
        dest.writeString(ctaButtonText);
    }
}
