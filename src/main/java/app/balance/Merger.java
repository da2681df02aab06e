package app.balance;

import v01.MD.battle.button.BattleItem;
import v01.MD.button.slot.UnitSlotButton;
import shop.EquipmentScreen;
import app.tower.Tower;
import app.tower.Weapon2;

/**
 * Handles merge level arithmetic and slot refresh after a merge.
 */
public final class Merger {

	/**
	 * Applies merge level progression to the primary item and triggers slot refresh.
	 */
	public static void applyMerge(EquipmentScreen equipScreen, Weapon2 primary, Weapon2 secondary) {
		// The merge adds one on top of both levels. For example, levels 4 and 3 give 8, which an
		// ULTIMATE weapon clamps to 6.
		int merged = primary.rankBonus.getValue() + 1 + secondary.rankBonus.getValue();
		if (UnitRules.exceedsLimit(primary, merged)) {
			merged = UnitRules.getLimit(primary);
		}
		primary.rankBonus.setValue(merged);
		if (primary != null) {
			// Every weapon slot is refreshed, not only the one holding the primary.
			for (BattleItem si : equipScreen.weaponSlots)
				si.updateLevel();
		}
	}

	/**
	 * Applies merge level progression to the primary item and triggers slot refresh.
	 */
	public static void applyMerge(EquipmentScreen equipScreen, Tower primary, Tower secondary) {
		// Same sum-and-clamp rule as the weapon overload, with modifiers as the level.
		int merged = primary.modifiers.getValue() + 1 + secondary.modifiers.getValue();
		if (UnitRules.exceedsLimit(primary, merged)) {
			merged = UnitRules.getLimit(primary);
		}
		primary.modifiers.setValue(merged);
		if (primary != null) {
			for (BattleItem si : equipScreen.armorSlots)
				si.updateLevel();
			// Tower merges also relabel every slot-manager button.
			for (UnitSlotButton ub : equipScreen.slotManager.towerSlots)
				ub.refreshLabel();
		}
	}
}
