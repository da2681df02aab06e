/*
 * Receives rewarded-video events for one FacebookRewardedAd and reports back through that owner's
 * shared fields. A load error raises the owner's loadAttempts and runs its callback. A completed
 * video starts the ad cooldown, closing runs the callback, and the other events only log.
 */
package v01.MD.ads.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import app.ads.AdCooldownScheduler;

final class FacebookRewardListener implements RewardedVideoAdListener{

    final FacebookRewardedAd owner;

    FacebookRewardListener( FacebookRewardedAd owner ){

      this.owner = owner;

    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Log.e(owner.tag, "Rewarded video ad failed to load: " + adError.getErrorMessage());
        // Counted here and checked in loadAd: after the third error, loadAd stops requesting and
        // only runs the callback.
        owner.loadAttempts += 1;
        owner.callback.perform();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d( owner.tag, "Rewarded video ad is loaded and ready to be displayed!" );
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Log.d(owner.tag, "Rewarded video ad clicked!");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Log.d(owner.tag, "Rewarded video ad impression logged!");
    }

    @Override
    public final void onRewardedVideoCompleted() {
        Log.d(owner.tag, "Rewarded video completed!");
        AdCooldownScheduler.schedule();
    }

    @Override
    public final void onRewardedVideoClosed() {
        Log.d(owner.tag, "Rewarded video ad closed!");
        owner.callback.perform();
    }

}
