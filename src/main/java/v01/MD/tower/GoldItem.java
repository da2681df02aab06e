package v01.MD.tower;

import app.core.GameTypes;
import v01.MD.game.GameState;

/** A pile of gold held as an inventory item: worth its amount, paid out when sold. */
public final class GoldItem {
	private final int value;

	public GoldItem(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}

	/** The amount this item hands back when the inventory is settled. */
	public final int collect() {
		return value;
	}

	/** Pays the amount to the player. */
	public final void sell() {
		GameState.addMoney(value);
	}

	/** Gold has no rarity of its own; it counts as the plainest one. */
	public final GameTypes.Rarity getRarity() {
		return GameTypes.Rarity.NORMAL;
	}
}
