package equip.loadout;

import app.core.GlobalState;
import app.tower.Weapon2;
import v01.MD.ad.drop.PlayerStats;

public final class StatRoller {
	// Weighted pick of slot A, using the stat weights as cumulative bounds.
	public static void rollSlot(
			Weapon2 equipment,
			PlayerStats armorIndex) {
		// Case 7 sums the same six weights as case 6, so the roll spans their full total. If every
		// weight is zero the roll is 0, no branch matches, and slotA keeps its old value. Value 6
		// is never picked here.
		float rand = (float) GlobalState.randomGenerator
				.nextDouble()
				* sumStats(7, armorIndex);

		if (rand < sumStats(1, armorIndex)) {
			equipment.category.setValue(0);
		} else if (rand < sumStats(2, armorIndex)) {
			equipment.category.setValue(1);
		} else if (rand < sumStats(3, armorIndex)) {
			equipment.category.setValue(2);
		} else if (rand < sumStats(4, armorIndex)) {
			equipment.category.setValue(3);
		} else if (rand < sumStats(5, armorIndex)) {
			equipment.category.setValue(4);
		} else if (rand < sumStats(6, armorIndex)) {
			equipment.category.setValue(5);
		}
	}

	// Falls through to add up the weights of every tier up to count.
	private static float sumStats(int count, PlayerStats s) {
		float sum = 0f;

		switch (count) {
			case 7:
			case 6:
				sum += s.growthLuck.getValue();
			case 5:
				sum += s.growthMag.getValue();
			case 4:
				sum += s.growthSpd.getValue();
			case 3:
				sum += s.growthDef.getValue();
			case 2:
				sum += s.growthAtk.getValue();
			case 1:
				sum += s.growthHp.getValue();
				break;
		}
		return sum;
	}

}
