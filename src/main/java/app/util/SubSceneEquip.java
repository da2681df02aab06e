/*
 * Static helpers that move a weapon onto a unit or take it off. equipWeapon checks the unit index
 * and the guest restriction, removes the weapon from whichever unit holds it through
 * deEquipWeapon, then checks cost and faction before attaching it. Both paths recompute unit cost
 * totals in a game scene and refresh the screen's panels. The static scene field is reloaded from
 * SceneManager at the start of each call and used for the rest of it.
 */
package app.util;

import android.util.Log;

import v01.MD.R;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.scene.SceneManager;
import shop.EquipmentScreen;
import soul.Availability;
import app.tower.Weapon2;
import v01.MD.button.slot.UnitSlotIconButton;
import v01.MD.game.sound.SoundManager;
import v01.MD.util.DebugLog;

public final class SubSceneEquip {
	public static EquipmentScreen scene;

	public static void equipWeapon(int unitNo, Weapon2 weapon) {
		// While GlobalState.equipLocked is set, the call does nothing.
		if (!GlobalState.equipLocked) {
			Log.wtf("equipWeapon", "start");
			scene= SceneManager.getCurrentView();
			if (GameState.allUnits.size() <= unitNo) {
				DebugLog.log("SubSceneEquip equipWeapon", "unitNo\u306e\u30e6\u30cb\u30c3\u30c8\u304c\u3044\u306a\u3044");
				return;
			}
			Unit unit= GameState.allUnits.get(unitNo);
			if (unit == null) {
				DebugLog.log("SubSceneEquip equipWeapon", "unitNo\u306e\u30e6\u30cb\u30c3\u30c8\u304c\u3068\u3063\u3066\u3053\u308c\u306a\u3044");
				return;
			}
			// A nameId other than -1 marks what the code calls a guest; such units only take
			// weapons whose skill stats all pass Availability.allAvailable.
			boolean unitIsGuest= !(unit.nameId.getValue() == -1);
			if (unitIsGuest && !Availability.allAvailable(weapon.skillStats)) {
				scene.alertBox.addMessageWithSize(Messages.getText(UiMessage.CANNOT_ATTACH_SOUL__ONLY_ONE_ITEM), 180);
				scene.alertBox.open();
				return;
			}
			int oldUnitId= -1;
			// Every unit is scanned, so if several hold this weapon, the last one found is the one
			// released.
			for (Unit u : GameState.allUnits) {
				if (u.getActiveStats() == weapon) {
					oldUnitId= u.unitId.getValue();
				}
			}
			boolean doEquip= true;
			if (oldUnitId != -1) {
				// If removing the weapon from its holder fails, nothing is attached; deEquipWeapon
				// has already shown its own message.
				doEquip= deEquipWeapon(oldUnitId);
			}
			if (doEquip) {
				// In a game scene, a true result from isAffordable shows the cost-shortage message
				// and stops the equip.
				if (SceneManager.isGameScene() && SceneManager.getGameScene().costManager.isAffordable(SceneManager.getGameScene().playerState, unit, weapon)) {
					scene.messageBox.setTitle(Messages.getText(UiMessage.SUB_EQUIP_CANNOT_COST_SHORT1));
					scene.messageBox.addLine(Messages.getText(UiMessage.SUB_EQUIP_CANNOT_COST_SHORT2));
					scene.messageBox.open();
					return;
				}
				// The weapon attaches only when its category equals the unit's faction; otherwise
				// an alert and a cursor sound play, and the panels below are still refreshed.
				if (unit.factionId.getValue() == weapon.category.getValue()) {
					EquipmentScreen.checkEquipTutorial(unitNo);
					if (unit.battleTarget != null) {
						// The current weapon's effects are cleared before attachTo replaces it.
						unit.battleTarget.effects= null;
					}
					unit.attachTo(weapon, true);
					refreshSoulState(unit);
					if (unit.nameId.getValue() != -1) {
						scene.slotManager.unitSlots.get(unit.nameId.getValue());
						UnitSlotIconButton.fillLevelLabel();
					}
					scene.inventoryPanel.clearTarget(unit);
					scene.dragController.cancel();
				} else {
					scene.alertBox.setTitle(Messages.getText(UiMessage.SUB_EQUIP_CANNOT));
					scene.alertBox.open();
					SoundManager.playSound(R.raw.se_mm_cursor01);
				}
				scene.statusPanel.refresh(unit);
				scene.requestRefresh(scene.mode, scene.selectedLevel, true);
			}
		}
	}

	public static boolean deEquipWeapon(int unitId) {
		Log.wtf("deEquipWeapon", "start");
		scene= SceneManager.getCurrentView();
		// The id found by equipWeapon is used directly as an index into GameState.allUnits.
		Unit unit= GameState.allUnits.get(unitId);
		if (SceneManager.isGameScene() && SceneManager.getGameScene().costManager.isAffordable(SceneManager.getGameScene().playerState, unit, null)) {
			scene.messageBox.setTitle(Messages.getText(UiMessage.SUB_EQUIP_CANNOT_COST_SHORT1));
			scene.messageBox.addLine(Messages.getText(UiMessage.SUB_EQUIP_CANNOT_COST_SHORT2));
			scene.messageBox.open();
			return false;
		}
		Weapon2 oldWeapon= null;
		if (unit.battleTarget != null) {
			oldWeapon= unit.battleTarget;
			unit.attachTo(null, true);
			refreshSoulState(unit);
		}
		if (unit.nameId.getValue() != -1) {
			scene.slotManager.unitSlots.get(unit.nameId.getValue());
			UnitSlotIconButton.fillLevelLabel();
		}
		// The inventory target is cleared only when the scene is in mode 4.
		if (scene.mode == 4) {
			scene.inventoryPanel.clearTarget(unit);
		}
		scene.statusPanel.refresh(unit);
		scene.requestRefresh(scene.mode, scene.selectedLevel, true);
		if (oldWeapon != null) {
			// The scene is read again after the refresh, and any drag or compare selection that
			// still points at the removed weapon is released.
			scene= SceneManager.getCurrentView();
			if (scene.dragController.getSelectedWeapon() == oldWeapon) {
				scene.dragController.release();
			}
			if (scene.inventoryPanel.compareWindow.selectedWeapon == oldWeapon) {
				scene.inventoryPanel.compareWindow.reset();
			}
		}
		return true;
	}

	private static void refreshSoulState(Unit unit) {
		if (SceneManager.isGameScene()) {
			SceneManager.getGameScene().costManager.updateUnitCost(SceneManager.getGameScene().playerState, unit, unit.getMaxHpInt());
			SceneManager.getGameScene().costManager.recalculateTotal();
		}
	}
}
