/*
 * Click action behind the item screen's get button. It moves the shown reward into the player's
 * holdings and closes the screen. The screen's mode picks the branch: mode 2 adds the soldier to
 * the party list, mode 1 adds the vehicle as a card, and mode 6 consumes a gold item. It does this
 * only when the screen has a scene. The tutorial check then runs whenever ads are disabled,
 * whether or not an item was taken.
 */
package app.game.task;

import app.core.GlobalState;
import v01.MD.game.GameState;
import v01.MD.input.ClickAction;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;

final class ItemGetAction extends ClickAction {
    ItemGetAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        // Gate: item acquisition requires player scene
        var itemScreen = owner;
        if (itemScreen.player != null) {
            if (itemScreen.mode == 2) {
                if (itemScreen.currentItem.soldier != null) {
                    GameState.parties.add(itemScreen.currentItem.soldier);
                    // Nulling the field after adding makes a repeated tap do nothing, because the
                    // null check above then fails.
                    itemScreen.currentItem.soldier = null;
                    itemScreen.cancel();
                }
            } else if (itemScreen.mode == 1) {
                if (itemScreen.currentItem.vehicle != null) {
                    GameState.addCard(itemScreen.currentItem.vehicle);
                    itemScreen.currentItem.vehicle = null;
                    itemScreen.cancel();
                }
            } else if (itemScreen.mode == 6 && itemScreen.currentItem.goldItem != null) {
                // Mode 6 calls consume on the item itself, whereas modes 1 and 2 add the item to
                // game state directly.
                itemScreen.currentItem.consume();
                itemScreen.cancel();
            }
        }
        // Tutorial step trigger

        if (!GlobalState.adsEnabled) {
            GlobalState.saveData.checkStep(TutorialStep.stage1_result_get_item2);

        }
    }

    final ItemScreen owner;
}
