/*
 * Shows again, on the equipment screen, the units behind the current sell and equip entries,
 * looked up by unitIndex in GameState.allUnits.
 */
package app.game.task;

import v01.MD.game.GameState;
import v01.MD.input.ClickAction;

final class RefreshIconsTask extends ClickAction {
	final ItemScreen apply;

	RefreshIconsTask(ItemScreen owner) { super(); this.apply = owner; }

	@Override
	public void perform() {
		// The two checks are independent: with both entries set, both units are shown, and the
		// equip unit comes last.
		if (apply.currentSell != null) {
			apply.stageData.showUnit(GameState.allUnits.get(apply.currentSell.unitIndex));
		}
		if (apply.currentEquip != null) {
			apply.stageData.showUnit(GameState.allUnits.get(apply.currentEquip.unitIndex));
		}
	}
}
