package v01.MD.reward;

import java.util.ArrayList;

public final class RewardList {
	public ArrayList<RewardEntry> rewards = new ArrayList<RewardEntry>();

	/**
	 * The new entry starts unclaimed. itemType and category are read later as 1-based enum
	 * indexes.
	 */
	public final void addReward(final int itemType, final int category, final int amount) {
		final RewardEntry entry = new RewardEntry(itemType, category, amount);
		this.rewards.add(entry);
	}
}
