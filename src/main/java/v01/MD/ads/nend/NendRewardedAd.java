/*
 * Owns one nend rewarded video for an activity. initialize must run before the other methods,
 * because it creates the video object and attaches a NendRewardListener that shares this
 * instance's tag, listener and rewardCount. loadAd, showAd and releaseAd all call through that
 * object.
 */
package v01.MD.ads.nend;

import android.app.Activity;

import net.nend.android.NendAdRewardedVideo;

import app.core.MessageQueue;
import v01.MD.input.ClickAction;

public final class NendRewardedAd {

    String           tag             = "NendDomia";
    //specify ApiKey
    String appKey          = "YOUR_NEND_API_KEY";
    //specify SpotId
    int spotId          = 0;

    int failCount = 0;
    private int maxFailCount = 3;
    int rewardCount = 0;

    Activity               activity;
    NendAdRewardedVideo rewardedVideo;
    ClickAction listener;

    public final void initialize( Activity activity, ClickAction listener ){

        this.activity = activity;
        this.listener = listener;
        rewardedVideo =  new NendAdRewardedVideo(activity, spotId, appKey);
        rewardedVideo.setAdListener( new NendRewardListener(this, listener) );

    }

    public final void loadAd(){

        rewardedVideo.loadAd();

    }

    public final void showAd(){

        if( rewardedVideo.isLoaded() ){

            rewardCount = 0;
            rewardedVideo.showAd( activity );

        }else{

            MessageQueue.addMessage( "動画広告準備中です。" );
            // Each unready attempt queues the notice, and on the fifth the listener also runs and
            // the count returns to 0. A successful show does not reset it.
            failCount++;
            if( 5 <= failCount ){
                listener.perform();
                failCount = 0;
            }

        }

    }

    public final void releaseAd(){

        rewardedVideo.releaseAd();

    }

}
