/*
 * Claims a reward when its row button is released after a short tap. It uses the press frame that
 * PressHandler stored on the shared DraggableButton, credits the entry's amount to the matching
 * currency in GameState, and takes the entry out of the recorded rewards. It then marks the row
 * stuck, so a later release on the same row does nothing.
 */
package v01.MD.reward;

import v01.MD.R;
import app.core.GlobalState;
import v01.MD.game.GameState;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.DraggableButton;
import v01.MD.util.DebugLog;
import v01.MD.game.sound.SoundManager;
import v01.MD.window.ScrollableMenu;

final class ReleaseHandler extends ClickAction {
	final RewardScreen owner;
	final RewardEntry entry;
	final ScrollableMenu.Section rowItem;
	final DraggableButton button;

	ReleaseHandler(RewardScreen owner, RewardEntry entry, ScrollableMenu.Section rowItem, DraggableButton button) {
		this.owner = owner;
		this.entry = entry;
		this.rowItem = rowItem;
		this.button = button;
	}

	@Override
	public final void perform() {
		 DebugLog.log("button scroll release = " + entry.typeName() + entry.amount);
		 // A stuck row has already been claimed, so skipping it here stops the same entry from
		 // being credited twice.
		 if (!rowItem.stuck) {
	            button.row = GlobalState.frameCount;
	            // Only a short tap claims the reward; a longer press counts as scrolling
	            if (button.row - button.column < button.touchTimeout) {
	                SoundManager.instance.playSound(R.raw.se_mm_warp02);
	                // itemType is 1-based, so 1 selects GEM, 2 BLUE_GEM and 3 GOLD. A value of 0,
	                // or one above the constant count, throws ArrayIndexOutOfBoundsException.
	                switch (RewardEntry.RewardItemType.values()[entry.itemType - 1]) {
	                    case GEM:
	                        GameState.addRedGems(entry.amount.getValue());
	                        break;
	                    case BLUE_GEM:
	                        GameState.addBlueGems(entry.amount.getValue());
	                        break;
	                    case GOLD:
	                        GameState.addMoney(entry.amount.getValue());
	                        break;
	                    // Any other constant is credited as money, the same as GOLD.
	                    default:
	                        GameState.addMoney(entry.amount.getValue());
	                        break;
	                }
	                GameState.recordCounter.rewards.remove(entry);
	                // Zeroes the amount on the entry object itself, so any other code still
	                // holding this entry sees 0 after the claim.
	                entry.amount.setValue(0);
	                rowItem.stuck = true;
	                button.pressed = false;
	                // Flags the changed currency and reward list for saving.
	                app.core.GameState.needSave = true;
	            }
	        }
	}
}
