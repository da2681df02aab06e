/*
 * Receives the asynchronous result of a consume started by PurchaseConsumer.consumePurchase. On
 * success it grants the item through consumeItem and flags a save. On failure it queues an
 * on-screen message and a crash-log line.
 */
package v01.MD.ad.billing;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import app.core.GameState;
import app.core.GlobalState;
import app.core.MessageQueue;
import com.billing.BillingHelper;
import com.billing.BillingResult;
import com.billing.Purchase;

/** 消費完了時のリスナーです。 */
final class ConsumeHandler implements BillingHelper.ConsumeListener {
	@Override
	public final void onConsumeFinished(final Purchase purchase, final BillingResult result) {
		Log.d(PurchaseConsumer.logTag, "Consumption finished. Purchase: " + purchase + ", result: " + result);

		// if we were disposed of in the meantime, quit.
		if (GlobalState.activity.billing == null) {
			// A null billing object means it was disposed after the request was made, so nothing
			// is granted or reported.
			return;
		}

		if (result.isSuccess()) {
			Log.d(PurchaseConsumer.logTag, "Consumption successful. Provisioning.");
			// Goods are granted only after the store reports the consume succeeded.
			PurchaseConsumer.consumeItem(purchase);

			// 成功したらセーブする
			GameState.needSave = true;
		} else {
			MessageQueue.addTimedMessage("Error while consuming: " + result, 420);
			Crashlytics.log("Consume error UserID = " + GameState.pendingCount);
		}

		Log.d(PurchaseConsumer.logTag, "End consumption flow.");
	}
}
