package shop;

import java.util.ArrayList;

import app.core.GlobalState;
import app.util.Vector2;
import v01.MD.battle.button.SubUnitIconButton;

/** Builds the 200 unit icons of the equipment screen's unit list (one page), empty at first. */
final class UnitListBuilder {

	private UnitListBuilder() {
	}

	/**
	 * The icons sit on the same grid as the item list: listColumns per row, listSpacing apart,
	 * rows 130 apart from 240 below the top. fillUnitPage later gives them their units.
	 */
	static void build(EquipmentScreen screen) {
		screen.units = new ArrayList<SubUnitIconButton>();
		for (int i = 0; i < 200; i++) {
			int pX = EquipmentScreen.listWidth + i % EquipmentScreen.listColumns * EquipmentScreen.listSpacing;
			int pY = (int) GlobalState.designHeight - i / EquipmentScreen.listColumns * 130 - 240;
			screen.units.add(new SubUnitIconButton(screen.spriteDrawer, screen, new Vector2(pX, pY), -1));
		}
	}
}
