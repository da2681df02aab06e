/*
 * Collects reward entries, converting enum constants to the 1-based indexes that RewardEntry
 * expects.
 */
package v01.MD.reward;

import java.util.ArrayList;

public final class RewardList {
	public ArrayList<RewardEntry> rewards = new ArrayList<RewardEntry>();

	public final void setLimit(final RewardEntry.RewardItemType itemType, final RewardEntry.RewardCategory category, final int amount) {
		// Adds 1 to each ordinal: GOLD (ordinal 2) and SURVIVAL (ordinal 1) are stored as 3 and 2.
		// Each call appends a new entry, even when an equal one is already present.
		final RewardEntry entry = new RewardEntry(itemType.ordinal() + 1, category.ordinal() + 1, amount);
		this.rewards.add(entry);
	}
}
