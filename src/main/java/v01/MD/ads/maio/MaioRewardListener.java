/*
 * Subclasses t so that MaioRewardedAd.loadAd can pass it to k.a. The four-argument a starts the ad
 * cooldown, b runs the owner's listener, and the two-argument a runs the listener only for some
 * values of f.
 */
package v01.MD.ads.maio;

import jp.maio.sdk.android.f;
import jp.maio.sdk.android.t;

import app.ads.AdCooldownScheduler;
import v01.MD.util.DebugLog;

final class MaioRewardListener extends t{

    final MaioRewardedAd owner;

    MaioRewardListener( MaioRewardedAd owner ){

        this.owner = owner;

    }

    @Override
    public final void a(int i, boolean b, int reward, String s) {

        AdCooldownScheduler.schedule();

    }

    @Override
    public final void b( String s) {

        DebugLog.log("maiooooo close");
        owner.listener.perform();

    }

    @Override
    public final void a( f errorReason, String message) {

        DebugLog.log("maiooooo onFailed ");

        // The listed cases fall through to a single perform call; any other value of f is ignored,
        // so the owner's listener does not run for it.
        switch( errorReason ) {
            case AD_STOCK_OUT:
                //★　在庫なしのため続行
            case NETWORK:
                //★　ネットワークエラーのため続行
            case NETWORK_NOT_READY:
            case VIDEO:
            case RESPONSE:
                //★　広告の表示に失敗
                owner.listener.perform();
                break;
            default:
                break;
        }

    }

}
