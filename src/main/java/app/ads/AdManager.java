/*
 * Rotates rewarded video ads across four networks, picking the current one as GameState.turnCount
 * modulo the enum size. init builds and initializes every adapter with one shared AdManagerTask,
 * whose perform calls advanceNetwork, so an adapter can move play on to the next network. init
 * must run before loadAd or showAd, because both call the adapters without null checks.
 */
package app.ads;

import android.app.Activity;

import app.ads.applovin.AppLovinAdapter;
import v01.MD.ads.facebook.FacebookRewardedAd;
import v01.MD.ads.maio.MaioRewardedAd;
import v01.MD.ads.nend.NendRewardedAd;
import v01.MD.api.MdConnection;
import app.core.GameState;
import app.core.MessageQueue;
import v01.MD.input.ClickAction;
import v01.MD.util.DebugLog;

public final class AdManager {
	public enum AdNetwork {
		facebook,
		maio,
		nend,
		applovin,
	}

	private NendRewardedAd nendAdapter;
	private AppLovinAdapter applovinAdapter;
	private MaioRewardedAd maioAdapter;
	private FacebookRewardedAd facebookAdapter;
	private int currentIndex = 1;

	public final void init(Activity activity) {
		ClickAction listener = new AdManagerTask(this);
		nendAdapter = new NendRewardedAd();
		nendAdapter.initialize(activity, listener);
		applovinAdapter = new AppLovinAdapter();
		applovinAdapter.init(activity, listener);
		maioAdapter = new MaioRewardedAd();
		maioAdapter.initialize(activity, listener);
		facebookAdapter = new FacebookRewardedAd();
		facebookAdapter.initialize(activity, listener);
	}

	/**
	 * Past 100 turns, rotation stops and the player is asked to clear a stage; nothing new is
	 * loaded.
	 */
	public final void advanceNetwork() {
		GameState.turnCount = GameState.turnCount + 1;
		if (GameState.turnCount > 100) {
			MessageQueue.addMessage("一度ステージをクリアしてください。");
			return;
		}
		// Landing on maio bumps the count once more, so rotation from here skips it: 4 becomes 5
		// (maio), then 6 (nend).
		if (currentNetwork() == AdNetwork.maio)
			GameState.turnCount = GameState.turnCount + 1;
		GameState.needSave = true;
		DebugLog.log("roootate Ad!! " + currentNetwork().name());
		loadAd();
	}

	/**
	 * The enum order sets the mapping; for example, turnCount 7 gives index 3, applovin.
	 */
	private static AdNetwork currentNetwork() {
		int i = GameState.turnCount % AdNetwork.values().length;
		return AdNetwork.values()[i];
	}

	/**
	 * Without connectivity the load is skipped and only logged, so a later showAd finds no loaded
	 * ad.
	 */
	public final void loadAd() {
		DebugLog.log("loooooooooooooooooooooooooooooooad Ad!! " + currentNetwork().name());
		if (MdConnection.isNetworkAvailable()) //MdConnection
			switch (currentNetwork()) { //AdNetwork
				case nend: nendAdapter.loadAd(); return;
				case applovin: applovinAdapter.loadVideo(); return;
				case maio: maioAdapter.loadAd(); return;
				case facebook: facebookAdapter.loadAd(); return;
			}
		else
			DebugLog.log("network not connected");
	}

	/**
	 * Shows on whichever network turnCount selects, with no connectivity check; readiness is left
	 * to each adapter.
	 */
	public final void showAd() {
		switch (currentNetwork()) { //AdNetwork
			case nend: nendAdapter.showAd(); return;
			case applovin: applovinAdapter.showVideo(); return;
			case maio: maioAdapter.showAd(); return;
			case facebook: facebookAdapter.showAd(); return;
		}
	}

	/**
	 * Only the nend ad is released; the null check covers a pause that comes before init.
	 */
	public final void onPause() {
		if (nendAdapter != null)
			nendAdapter.releaseAd();
	}
}
