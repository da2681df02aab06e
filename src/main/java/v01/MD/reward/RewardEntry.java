/*
 * Holds one pending reward: an amount, plus an item type and a category stored as 1-based indexes
 * into the two nested enums. typeName turns the item type into the display name used in rows and
 * log lines.
 */
package v01.MD.reward;

import app.util.EncryptedInt;

public final class RewardEntry {
	/**
	 * Created along with the entry, so amount is never null, and the constructor only sets its
	 * value.
	 */
	public EncryptedInt amount = new EncryptedInt();

	public int category;

	/**
	 * Holds RewardItemType ordinal + 1, so the lookups subtract 1; RewardList builds it that way.
	 */
	public int itemType;

	public RewardEntry(final int itemType, final int category, final int amount) {
		this.itemType = itemType;
		this.category = category;
		this.amount.setValue(amount);
	}

	public final String typeName() {
		String result;
		// The subtraction maps 1 to GEM; 0 or a value above 3 throws
		// ArrayIndexOutOfBoundsException.
		switch (RewardItemType.values()[this.itemType - 1]) {
		case GEM:
			result = "ジェム";
			break;
		case BLUE_GEM:
			result = "ブルージェム";
			break;
		case GOLD:
			result = "ゴールド";
			break;
		default:
			result = "ゴールド";
			break;
		}
		return result;
	}

	public enum RewardCategory {
		DAILY,
		SURVIVAL
	}

	/**
	 * Entries store ordinal + 1, so reordering these constants changes which type existing indexes
	 * refer to.
	 */
	public enum RewardItemType {
		GEM,
		BLUE_GEM,
		GOLD
	}
}
