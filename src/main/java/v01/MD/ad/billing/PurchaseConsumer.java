/*
 * Runs both halves of consuming a purchase. consumePurchase asks the billing object to consume it,
 * with a fresh ConsumeHandler as callback. consumeItem, called by that handler on success, grants
 * the goods. It maps the sku to an enum constant, picks a gem quantity for gem packs, then records
 * gems or adds tier boxes.
 */
package v01.MD.ad.billing;

import android.util.Log;

import v01.MD.ad.ikou.IkouManager;
import v01.MD.box.spawn.TierBoxes;
import app.core.GameState;
import app.core.GlobalState;
import misc.flags.Toggle;
import com.billing.Purchase;

/**
 * 指定された商品が消費可能な場合に、その消費処理を行います。<br>
 *
 * 
 */
public final class PurchaseConsumer {

	/** ログTAGです。 */
	public static String logTag = "ConsumeMD";

	public static void consumePurchase(Purchase p) {
		ConsumeHandler mConsumeFinishedListener = new ConsumeHandler();

		// While billing is busy the request is dropped, not queued; the purchase stays unconsumed
		// until a later call.
		if (!GlobalState.activity.billing.busy) {
			GlobalState.activity.billing.consume(p, mConsumeFinishedListener);
		}
	}

	/**
	 * 指定された購入アイテムの付与処理を行います。<br>
	 * 
	 * @param p 購入アイテム
	 */
	static void consumeItem(Purchase p) {
		Log.d(logTag, "consumeItem start-------------------****************+++++++++++++++++");
		String skuName = p.sku;

		// ペイロードがある場合、記録から削除
		if (!p.payload.equals(null) && !p.payload.equals("")) {
			// A non-empty payload is removed from GameState.logLines before anything is granted.
			GameState.logLines.remove(p.payload);
		}

		// The dotted test sku is not a constant name, so it is handled here with a fixed 100 gems
		// stamped with the current time, skipping valueOf.
		if (skuName.equals("android.test.purchased")) {
			v01.MD.game.GameState.addGemHistory(100, System.currentTimeMillis(), "-77777");
		} else {
			Toggle.disable();


		// 課金成功の動作
		int chargeQuantity = -1;

		// valueOf needs the sku to equal a constant name exactly, or it throws
		// IllegalArgumentException.
		BillingCatalog.ProductId productId = BillingCatalog.ProductId.valueOf(p.sku);
		switch (productId) {
			// ジェム追加
			case consume_gem_500yen:
				// For example, consume_gem_500yen gives 750 gems. Non-gem products keep -1, which
				// only the gem cases below would read.
				chargeQuantity = 750;
				break;
			case consume_gem_100yen:
				chargeQuantity = 140;
				break;
			case consume_gem_1000yen:
				chargeQuantity = 1650;
				break;
			case consume_gem_2000yen:
				chargeQuantity = 3500;
				break;
			case consume_gem_5000yen:
				chargeQuantity = 10000;
				break;

		}

		new IkouManager();

			switch (productId) {
				case consume_gem_100yen:
				case consume_gem_500yen:
				case consume_gem_1000yen:
				case consume_gem_2000yen:
				case consume_gem_5000yen:
					// ジェムを追加
					v01.MD.game.GameState.addGemHistory(chargeQuantity, p.purchaseTime, p.orderId);
					GlobalState.cheatsEnabled = true;
					break;

				// テスト用
				case test_consume:
					v01.MD.game.GameState.addGemHistory(100, p.purchaseTime, "-7777");
					GlobalState.cheatsEnabled = true;
					break;

				case consume_booster_weapon:
					Log.d(logTag, "AddBoosterPack weapon");
					TierBoxes.addTierOneBoxes();
					GlobalState.cheatsEnabled = true;
					break;
				case consume_booster_tower:
					Log.d(logTag, "AddBoosterPack tower");
					TierBoxes.addTierTwoBoxes();
					GlobalState.cheatsEnabled = true;
					break;
				// The android_test_purchased constant lands here and grants nothing.
				default:
					break;
			}
		}
	}
}
