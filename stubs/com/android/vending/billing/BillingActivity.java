// Stand-in for the billing base activity (com.android.vending.billing.BillingActivity) that MDActivity extends.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.billing.BillingHelper;
import com.billing.BillingResult;
import com.billing.Purchase;

/**
 * Activity base that owns the billing helper. Purchases go through {@link BillingHelper}, which
 * answers unpaid; only a purchase a test let succeed reaches the receipt and consumption path.
 */
public class BillingActivity extends Activity {
    private static final String TAG = "BillingActivity";

    /** The billing helper; null after onDestroy. */
    public BillingHelper billing;
    /** The helper the purchase flow is started on (the same helper as {@link #billing}). */
    public BillingHelper a_4;
    /** Listener of finished purchase flows. */
    public final BillingHelper.PurchaseListener g = new BillingHelper.PurchaseListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            Log.i(TAG, "purchase finished: " + result);
            if (result.isSuccess() && purchase != null) {
                new v01.MD.api.BillingReceiptSender(purchase).execute();
                v_();
            }
        }
    };
    /** Told when a scene with a scroll bar starts. */
    public SceneListener sceneListener = new SceneListener() {
        @Override
        public void onSceneStart() {
            Log.d(TAG, "scene start");
        }
    };

    /** Scene start notification. */
    public interface SceneListener {
        void onSceneStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billing = new BillingHelper();
        a_4 = billing;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billing = null;
    }

    /** Checks the owned purchases and hands them to the game's consumption check. */
    public void v_() {
        if (billing != null) {
            v01.MD.ad.billing.BillingUtil.checkInventory(billing.queryInventory());
        }
    }

    /** Called when a scene has finished loading. */
    public void finishLoading() {
        Log.d(TAG, "finishLoading");
    }

    /** Closes the activity. */
    public void finishActivity() {
        finish();
    }
}
