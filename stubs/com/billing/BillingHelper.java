// Stand-in for the in-app billing helper library (com.billing.BillingHelper).
package com.billing;

import android.app.Activity;
import android.util.Log;

/**
 * Billing helper that answers unpaid: every purchase ends unsuccessful (user canceled), and
 * nothing is owned. Only a test's own call to {@link #setPurchasesSucceedForTest(boolean)} makes
 * purchases succeed.
 */
public final class BillingHelper {
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;
    public static final int RESPONSE_ITEM_NOT_OWNED = 8;
    public static final int HELPER_DISPOSED = -1001;

    private static boolean purchasesSucceed = false;
    private static boolean disposed = false;
    private static int orderCounter = 0;

    /** True while an asynchronous operation runs; the stand-in answers at once, so it stays false. */
    public boolean busy = false;
    final Inventory inventory = new Inventory();

    /** Callback for a finished purchase flow. */
    public interface PurchaseListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    /** Callback for a finished consumption. */
    public interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    public BillingHelper() {
        disposed = false;
    }

    /** For tests only: lets purchases succeed (the default answer is unpaid). */
    public static void setPurchasesSucceedForTest(boolean succeed) {
        purchasesSucceed = succeed;
    }

    /** Starts a purchase flow for sku; the stand-in answers at once through listener. */
    public void a(Activity activity, String sku, String itemType, PurchaseListener listener, String payload) {
        BillingResult result;
        Purchase purchase = null;
        if (disposed) {
            result = new BillingResult(HELPER_DISPOSED, "billing helper disposed");
        } else if (purchasesSucceed) {
            purchase = new Purchase(sku, "stand-in-order-" + (++orderCounter), payload, System.currentTimeMillis());
            inventory.purchases.put(sku, purchase);
            result = new BillingResult(RESPONSE_OK, "purchased (test)");
        } else {
            result = new BillingResult(RESPONSE_USER_CANCELED, "unpaid: purchases are not available (stand-in)");
        }
        Log.i("BillingHelper", "purchase " + sku + " (" + itemType + "): " + result);
        if (listener != null) {
            listener.onPurchaseFinished(result, purchase);
        }
    }

    /** Current inventory: empty unless a test made a purchase succeed. */
    public Inventory queryInventory() {
        return inventory;
    }

    /** Consumes an owned purchase; anything not owned fails. */
    public void consume(Purchase purchase, ConsumeListener listener) {
        BillingResult result;
        if (purchase != null && inventory.purchases.remove(purchase.sku) != null) {
            result = new BillingResult(RESPONSE_OK, "consumed");
        } else {
            result = new BillingResult(RESPONSE_ITEM_NOT_OWNED, "item not owned");
        }
        Log.i("BillingHelper", "consume " + purchase + ": " + result);
        if (listener != null) {
            listener.onConsumeFinished(purchase, result);
        }
    }

    /** Releases the helper; later purchase flows fail. */
    public static void dispose() {
        disposed = true;
    }
}
