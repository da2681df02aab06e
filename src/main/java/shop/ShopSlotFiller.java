/*
 * Fills the screen's units list with SubUnitIconButton slots on a 200-cell grid: first one per
 * unit of allUnits that is not in activeUnits, then slots with unit id -1 for the remaining cells.
 */
package shop;

import java.util.ArrayList;

import v01.MD.battle.button.SubUnitIconButton;
import app.core.GlobalState;
import v01.MD.game.GameState;
import app.util.Vector2;

public final class ShopSlotFiller {
	public static void fillEmptySlots(EquipmentScreen screen) {
		screen.units = new ArrayList<>();
		int unitIdx = 0;
		int i = 0;
		// units that are already active are skipped without taking a grid cell
		while (i < 200) {
			int placeX = i % EquipmentScreen.listColumns * EquipmentScreen.listSpacing;
			int pX = EquipmentScreen.listWidth + placeX;
			int placeY = i / EquipmentScreen.listColumns;
			int pY = (int) GlobalState.designHeight - placeY * 130 - 240;
			int unitId = -1;
			if (unitIdx < GameState.allUnits.size()) {
				unitId = unitIdx;
			}
			// Once every unit has been visited, unitId stays -1 and each pass adds a slot, so the
			// loop always ends with 200 buttons.
			if (unitId == -1 || unitId >= GameState.allUnits.size()
					|| !GameState.activeUnits.contains(GameState.allUnits.get(unitId))) {
				SubUnitIconButton slot = new SubUnitIconButton(screen.spriteDrawer, screen, new Vector2(pX, pY), unitId);
				slot.position.set(pX, pY);
				screen.units.add(slot);
				unitIdx++;
				i++;
			} else {
				unitIdx++;
			}
		}
	}
}
