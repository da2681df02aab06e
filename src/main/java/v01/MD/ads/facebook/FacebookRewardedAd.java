/*
 * Wraps one Audience Network rewarded video and limits how many loads may fail. initialize must
 * come first: it stores the context and callback that loadAd and the listener rely on, and starts
 * the SDK only when it is not yet initialized. Each loadAd builds a fresh ad object with a
 * FacebookRewardListener bound to this instance, and showAd plays that object only when it is
 * ready.
 */
package v01.MD.ads.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;

import v01.MD.input.ClickAction;

/**
 * Facebook AudienceNetworkAds 広告
 * 1. FacebookRewardedAd クラスのインスタンスを生成し、initialize を呼び出してください。
 * 2. loadAd メソッドで広告を読み込み、showAd メソッドで表示してください。
 */
public class FacebookRewardedAd implements AudienceNetworkAds.InitListener {

  final   String tag = FacebookRewardedAd.class.getSimpleName();

  private Context context;

  private RewardedVideoAd rewardedVideoAd;

  private final String placementId = "YOUR_PLACEMENT_ID";

  private int           maxLoadAttempts  = 3;
          /**
           * Package-visible so the listener can raise it on each load error; only a successful
           * showAd sets it back to 0.
           */
          int           loadAttempts     = 0;
  ClickAction callback;

  /**
   * FacebookRewardedAd を開始します。
   *
   * @param applicationContext 広告の読み込みに使う Context
   * @param callback 広告が閉じられた時や読み込みに失敗した時に実行する処理をセットしてください。
   */
  public final void initialize(Context applicationContext, ClickAction callback){

    this.context  = applicationContext;
    this.callback = callback;

    if( ! AudienceNetworkAds.isInitialized( context ) ){
      AudienceNetworkAds.buildInitSettings( context ).withInitListener( new FacebookRewardedAd() ).initialize();
    }
  }

  /**
   * 広告の読み込みを開始します。
   */
  public final void loadAd(){

    boolean canReload = loadAttempts < maxLoadAttempts ? true : false;
    if( ! canReload ){ callback.perform(); return; }

    rewardedVideoAd = new RewardedVideoAd( context, placementId );
    rewardedVideoAd.setAdListener( new FacebookRewardListener( this ) );
    rewardedVideoAd.loadAd();
  }

  /**
   * 広告を表示します。
   */
  public final void showAd(){

    // If the ad is missing, not loaded or invalidated, nothing happens and the callback is not
    // run.
    if(        rewardedVideoAd != null
            && rewardedVideoAd.isAdLoaded()
            && ! rewardedVideoAd.isAdInvalidated() ){
      loadAttempts = 0;
      rewardedVideoAd.show();
    }
  }

  @Override
  public void onInitialized(AudienceNetworkAds.InitResult result) {
    Log.d("FBAudienceNetwork", result.getMessage());
  }
}
