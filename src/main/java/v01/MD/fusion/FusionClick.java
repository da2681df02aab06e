/*
 * Handles a tap on the fusion button: it finds the unit being worked on, either a Weapon2 or a
 * Tower, then runs three checks in order and either shows an alert or calls pushState(5) on the
 * EquipmentScreen.
 */
package v01.MD.fusion;

import app.balance.Equality;
import app.balance.UnitRules;
import app.core.GameTypes;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.BattleItem;
import v01.MD.game.GameState;
import shop.EquipmentScreen;
import app.tower.Tower;
import app.tower.Weapon2;

final class FusionClick extends ClickAction {
	final FusionMenu fusion;

	FusionClick(FusionMenu fusion) {
		this.fusion = fusion;
	}

	@Override
	public final void perform() {
		final FusionMenu fusionMenu = fusion;
		final EquipmentScreen game = fusionMenu.game;
		Tower tower;
		Weapon2 vehicle;
		{
			BattleItem dragItem = game.dragController.currentItem;
			if (dragItem != null) {
				if (dragItem.vehicle != null) {
					vehicle = dragItem.vehicle;
					tower = null;
				} else {
					tower = dragItem.soldier;
					vehicle = null;
				}
			} else {
				tower = game.dragController.currentFusion.unit;
				vehicle = null;
			}
		}

		/// check 1: rarity is normal?
		boolean rarityIsNormal;
		if (vehicle != null) {
			rarityIsNormal = vehicle.rarity == GameTypes.Rarity.NORMAL;
		} else {
			rarityIsNormal = tower.rarity == GameTypes.Rarity.NORMAL;
		}
		if (rarityIsNormal) {
			game.alertBox.addMessageWithSize( Messages.getText(UiMessage.SUB_CANT_FUSION_WHEN_MAX), 200 );
			game.alertBox.open();
		} else /// check 2: max count limit?
			if (UnitRules.isAtLimit(vehicle, tower)) {
			game.alertBox.addMessageWithSize( Messages.getText(UiMessage.SUB_CANT_FUSION_WHEN_MAX), 200 );
			game.alertBox.open();
		} else /// check 3: has materials?
			{
			// The search stops at the first mergeable candidate; an empty idle-card or party list
			// leaves cond3 false, which shows the no-material alert.
			boolean cond3 = false;
			if (vehicle != null) {
				for (Weapon2 w : GameState.getIdleCards()) {
					if (Equality.isMergeable(vehicle, w)) {
						cond3 = true;
						break;
					}
				}
			} else {
				for (Tower t : GameState.parties) {
					if (Equality.isMergeable(tower, t)) {
						cond3 = true;
						break;
					}
				}
			}
			if (!cond3) {
				game.alertBox.addMessageWithSize(Messages.getText(UiMessage.SUB_NO_FUSION_MATERIAL), 200);
				game.alertBox.open();
			} else {
				game.pushState(5);
			}
		}
		// Runs after every branch, so the popup starts closing whether an alert was shown or
		// fusion went ahead.
		fusionMenu.listener.startClose();
	}
}
