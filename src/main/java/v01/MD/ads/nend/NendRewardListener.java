/*
 * Turns nend rewarded-video events into calls on the state of NendRewardedAd. A reward logs the
 * currency and starts the ad cooldown. A load failure raises the owner's rewardCount and runs its
 * listener, and closing runs the listener this object was built with. The remaining callbacks do
 * nothing.
 */
package v01.MD.ads.nend;

import android.util.Log;

import net.nend.android.NendAdRewardItem;
import net.nend.android.NendAdRewardedListener;
import net.nend.android.NendAdVideo;

import app.ads.AdCooldownScheduler;
import v01.MD.input.ClickAction;
import v01.MD.util.DebugLog;

final class NendRewardListener implements NendAdRewardedListener{

    final NendRewardedAd owner;
    /**
     * NendRewardedAd.initialize passes its own listener here, so this field and owner.listener
     * refer to the same action.
     */
    final ClickAction listener;

    NendRewardListener( NendRewardedAd owner, ClickAction listener ){

        this.owner    = owner;
        this.listener = listener;

    }

    @Override
    public final void onRewarded(NendAdVideo nendAdVideo, NendAdRewardItem nendAdRewardItem) {

        // 報酬を取得しました。
        Log.d( owner.tag, "currencyName:" + nendAdRewardItem.getCurrencyName() );
        Log.d( owner.tag, "currencyAmount:" + nendAdRewardItem.getCurrencyAmount() );
        // Within this class the cooldown is scheduled only here, not in onClosed, so a close
        // without a reward event schedules nothing.
        AdCooldownScheduler.schedule();

    }

    @Override
    public final void onLoaded(NendAdVideo nendAdVideo) {

        // 動画像のロードが完了しました。

    }

    @Override
    public final void onFailedToLoad(NendAdVideo nendAdVideo, int i) {

        // 動画像のロードが失敗しました。
        Log.d( owner.tag, "errorCode:" + i );
        // Raised on each load failure and set back to 0 only when NendRewardedAd.showAd finds a
        // loaded video.
        owner.rewardCount++;
        owner.listener.perform();

        DebugLog.log( "nendddddddddd" + "  onFailedToLoad" );

    }

    @Override
    public final void onFailedToPlay(NendAdVideo nendAdVideo) {

        // 動画像の再生に失敗しました。
    }

    @Override
    public final void onShown(NendAdVideo nendAdVideo) {

    }

    @Override
    public final void onClosed(NendAdVideo nendAdVideo) {

        listener.perform();

        DebugLog.log( "nendddddddddd" + "  onClosed" );

    }

    @Override
    public final void onStarted(NendAdVideo nendAdVideo) {

        // 広告でＣＭ動画の再生を開始しました。

    }

    @Override
    public final void onStopped(NendAdVideo nendAdVideo) {

        // 広告でＣＭ動画の再生を停止しました。

    }

    @Override
    public final void onCompleted(NendAdVideo nendAdVideo) {

        // 広告でＣＭ動画の再生が完了しました。

    }

    @Override
    public final void onAdClicked(NendAdVideo nendAdVideo) {

        // ユーザーが動画広告をクリックしました。

    }

    @Override
    public final void onInformationClicked(NendAdVideo nendAdVideo) {

        // ユーザーが「i」アイコンをクリックしました。

    }

}
