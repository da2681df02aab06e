/*
 * Connects a queried purchase inventory to the consume flow. checkInventory walks every purchase,
 * filters it through BillingCatalog.isConsumable and hands owned ones to
 * PurchaseConsumer.consumePurchase, which starts an asynchronous consume. Instances only hold the
 * activity, for checkWorldMap.
 */
package v01.MD.ad.billing;

import android.util.Log;

import com.android.vending.billing.BillingActivity;

import java.util.ArrayList;
import java.util.List;

import v01.MD.util.DebugLog;
import com.billing.Inventory;
import com.billing.Purchase;

/**
 * 課金処理の補助クラスです。<br>
 * 
 *
 */
public final class BillingUtil {
	public static boolean verbose = true;
	
	int queryCount = 0;
	
	int errorCount = 0;
	BillingActivity activity;

	public BillingUtil(BillingActivity act) {
		this.activity = act;
	}
	/**
	 * 指定されたインベントリ情報から、購入済みの消費アイテムの消費処理を行います。<br>
	 * 
	 * @param inventory 商品インベントリ情報
	 */
	public static void checkInventory(Inventory inventory) {
		DebugLog.log("BillingUtil", "queryInventoryCheck");

		// Copying the keys into a new list means the loop does not iterate the map's key view
		// itself.
		List<String> skuList = new ArrayList<String>(inventory.purchases.keySet());
		for (String sku : skuList) {
			Purchase p = inventory.purchases.get(sku);

			// 消費アイテム
			if (BillingCatalog.isConsumable(p)) {
				// 現在実際に持っているもの
				boolean hasItem = (p.purchaseState == 0);

				// Only purchaseState 0 is consumed; purchases in any other state are left as they
				// are.
				if (hasItem) {
					PurchaseConsumer.consumePurchase(p);
				}
			}
		}
	}

	public final void checkWorldMap() {
		Log.d("billing", "checkAtWorldMap");
		activity.v_();
	}
}
