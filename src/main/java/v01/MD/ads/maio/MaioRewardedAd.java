/*
 * Keeps the activity and listener, then hands the app id and a MaioRewardListener bound to this
 * instance to k.a in loadAd; showAd calls k.b only when k.a() returns true.
 */
package v01.MD.ads.maio;

import android.app.Activity;

import jp.maio.sdk.android.k;

import app.core.MessageQueue;
import v01.MD.input.ClickAction;

public final class MaioRewardedAd{

    private Activity activity;

    private final String appId = "YOUR_MAIO_MEDIA_ID";

    ClickAction listener;

    int   failCount = 0;

    public final void initialize( Activity entryActivity, ClickAction listener ){

        this.activity = entryActivity;
        this.listener = listener;

    }

    public final void loadAd(){

        k.a( activity, appId, new MaioRewardListener(this) );

    }

    public final void showAd(){

        if( k.a() ){

            k.b();

        }else{

            MessageQueue.addMessage( "動画広告準備中です。" );
            // Counts calls made while k.a() is false: the first only queues the notice, and the
            // second also runs the listener and sets the count back to 0.
            failCount++;
            if( 2 <= failCount ){
                listener.perform();
                failCount = 0;
            }

        }

    }


}
