package v01.MD.ad.billing;

/**
 * Pairs a product ID with its item type, i.e. whether it is a {@linkplain
 * ItemType#CONSUMABLE consumable} or a {@linkplain ItemType#NON_CONSUMABLE
 * non-consumable} item.
 *
 */
public final class ProductEntry {
	private String sku;
	private int type;

	/**
	 * typeValue is not checked against ItemType, so any int is stored.
	 */
	public ProductEntry(String skuValue, int typeValue) {
		sku = skuValue;
		type = typeValue;
	}

	/**
	 * Holds the int values stored in a ProductEntry's type.
	 */
	public static final class ItemType {
		protected ItemType() {
		
		}

		
		/** Consumable item type. */
		public static final int CONSUMABLE = 1;
		
		/** Non-consumable item type. */
		public static final int NON_CONSUMABLE = 2;
		
		private static final int[] VALUES = new int[] {CONSUMABLE, NON_CONSUMABLE};
	}
}
