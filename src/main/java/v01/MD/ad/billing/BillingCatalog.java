/*
 * Defines the in-app product IDs and decides which purchased SKUs are consumable. The constructor
 * builds a list of ProductEntry records, pairing each listed enum name with the CONSUMABLE type.
 * The static isConsumable check does not read that list. It compares a purchase's sku against enum
 * names and a fixed set of literal strings.
 */
package v01.MD.ad.billing;

import java.util.ArrayList;
import com.billing.Purchase;

/**
 * 商品IDと商品タイプの一覧です。<br>
 * 
 * 
 */
public final class BillingCatalog {
	/** 商品IDリストです。 */
	private ArrayList<ProductEntry> entries;

	/**
	 * リストを新しく作成します。
	 */
	public BillingCatalog() {
		// The list must exist before addEntry runs, because addEntry appends to it directly.
		entries = new ArrayList<ProductEntry>();

		// 商品のタイプ
		addEntry(ProductId.android_test_purchased.name(), ProductEntry.ItemType.CONSUMABLE);
		addEntry(ProductId.test_consume.name(), ProductEntry.ItemType.CONSUMABLE);
		addEntry(ProductId.consume_gem_100yen.name(), ProductEntry.ItemType.CONSUMABLE);
		addEntry(ProductId.consume_gem_500yen.name(), ProductEntry.ItemType.CONSUMABLE);
		addEntry(ProductId.consume_gem_1000yen.name(), ProductEntry.ItemType.CONSUMABLE);
		addEntry(ProductId.consume_gem_2000yen.name(), ProductEntry.ItemType.CONSUMABLE);
		addEntry(ProductId.consume_booster_weapon.name(), ProductEntry.ItemType.CONSUMABLE);
		addEntry(ProductId.consume_booster_tower.name(), ProductEntry.ItemType.CONSUMABLE);
		addEntry(ProductId.consume_gem_5000yen.name(), ProductEntry.ItemType.CONSUMABLE);
	}

	/**
	 * 指定された商品が消費可能かどうかを返します。<br>
	 * 
	 * @param p 購入情報
	 * @return 指定された商品が消費可能な場合は {@code true}、それ以外は {@code false}
	 */
	public static boolean isConsumable(Purchase p) {
		final String sku = p.sku;

		// Matching is exact and case-sensitive through String.equals, so p and p.sku must be
		// non-null. The enum name android_test_purchased is not compared here; only the dotted
		// literal at the end is.
		boolean consumable = sku.equals(ProductId.test_consume.name()) ||
				sku.equals(ProductId.consume_gem_100yen.name()) ||
				sku.equals(ProductId.consume_gem_500yen.name()) ||
				sku.equals(ProductId.consume_gem_1000yen.name()) ||
				sku.equals(ProductId.consume_gem_2000yen.name()) ||
				sku.equals(ProductId.consume_booster_weapon.name()) ||
				sku.equals(ProductId.consume_booster_tower.name()) ||
				sku.equals(ProductId.consume_gem_5000yen.name()) ||
				sku.equals("com.gamemaster.ds.iap001") ||
				sku.equals("com.gamemaster.ds.iap002") ||
				sku.equals("com.gamemaster.ds.iap003") ||
				sku.equals("com.gamemaster.ds.iap004") ||
				sku.equals("com.gamemaster.ds.iap005") ||
				sku.equals("android.test.purchased");

		return consumable;
	}

	/**
	 * 商品IDです。<br>
	 */
	public static enum ProductId {
		/**
		 * Constant names double as SKU strings. name() is compared with Purchase.sku, and
		 * PurchaseConsumer turns a sku back into a constant with valueOf, so renaming a constant
		 * changes which purchases match.
		 */
		android_test_purchased,

		test_consume,

		/** ジェムがリチャージされます。 */
		consume_gem_100yen,
		consume_gem_500yen,
		consume_gem_1000yen,
		consume_gem_2000yen,

		/** ブースターのみ。 */
		consume_booster_weapon,
		consume_booster_tower,

		consume_gem_5000yen;
	}

	/**
	 * 指定された商品IDとタイプを登録します。<br>
	 * 
	 * @param sku 商品ID
	 * @param type 商品タイプ
	 */
	private void addEntry(String sku, int type) {
		// No duplicate check is made; each call appends one more entry.
		entries.add(new ProductEntry(sku, type));
	}
}
