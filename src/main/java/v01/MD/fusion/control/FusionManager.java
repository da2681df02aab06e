/*
 * Static controller for fusing one enchantment into another. setup must run first. selectEnchant
 * picks the enchantment to level up, and select picks a battle item whose skillItem will be
 * consumed. executeFusion checks the level cap and the lock, grants experience by the consumed
 * item's rarity, removes that item from the pool and refreshes the fusion panel. openFusionScene
 * pushes state 9 and shows the chosen enchantment.
 */
package v01.MD.fusion.control;

import v01.MD.game.GameState;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import ui.fusion.CompareFusionPanel;
import ui.fusion.Enhancement;
import v01.MD.battle.button.BattleItem;
import shop.EquipmentScreen;
import shop.ShopController;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import app.game.task.ItemScreen;

public final class FusionManager {

    private static EquipmentScreen game;
    private static ItemScreen menu;
    private static CompareFusionPanel fusionPanel;

    private static Enhancement pendingEnchant;
    private static BattleItem fusionTarget;

    public static void setup(EquipmentScreen g, ItemScreen m, CompareFusionPanel fuser) {
        game = g;
        menu = m;
        fusionPanel = fuser;
    }

    /**
     * Unlocks the chosen target before dropping it, so abandoning a fusion leaves no item locked.
     */
    public static void clearSelection() {
        pendingEnchant = null;
        if (fusionTarget != null) {
            fusionTarget.locked = false;
        }
        fusionTarget = null;
    }

    public static void selectEnchant(Enhancement enchant) {
        pendingEnchant = enchant;
    }

    /**
     * The previous target is unlocked before it is replaced, and the new target's lock flag is not
     * touched here. The tutorial step is checked only when ads are disabled.
     */
    public static void select(BattleItem target) {
        if (fusionTarget != null) {
            fusionTarget.locked = false;
        }
        fusionTarget = target;
        if (!GlobalState.adsEnabled) {
            GlobalState.saveData.checkStep(TutorialStep.stage3_inter_enchant_fusion7);
        }

    }

    public static Enhancement getSelectedEnchant() {
        return pendingEnchant;
    }

    /**
     * pendingEnchant and fusionTarget must both be set. The level-cap check runs first, so its
     * alert wins when both gates would fail, and the lock check runs only after it passes.
     */
    public static void executeFusion() {
        boolean canFuse = false;
        // ensure level is not maxed
        if (pendingEnchant.canLevelUp()) {
            canFuse = true;
        } else {
            // error message
            game.alertBox.addMessageWithSize(Messages.getText(UiMessage.SUB_ENCH_LV_MAX_ATTENTION), 180);
            game.alertBox.open();
        }
        if (canFuse) {
            if (fusionTarget.isLocked()) {
                canFuse = false;
                game.alertBox.addMessageWithSize(Messages.getText(UiMessage.SUB_FUSION_LOCK_SARETERU1), 180);
                game.alertBox.open();
            }
        }
        if (canFuse) {
            // Experience is granted from the consumed item's rarity before that item leaves the
            // pool. The target is then dropped without being unlocked, since it is no longer in
            // the pool.
            pendingEnchant.gainExp(fusionTarget.skillItem.rarity);
            GameState.removeEnhancement(fusionTarget.skillItem);
            fusionTarget = null;
            fusionPanel.refresh(pendingEnchant);
            menu.cancel();
            ShopController.loadLegendaryItems(game);
        }
    }

    public static boolean hasTarget() {
        return fusionTarget != null;
    }

    public static boolean hasSelectedEnchant() {
        return pendingEnchant != null;
    }

    public static void openFusionScene() {
        game.pushState(9);
        fusionPanel.showEnchant(pendingEnchant);
    }

    /**
     * True when the screen has no placed slots at all.
     */
    public static boolean hasNoUnits() {
        return (game.placedSlots.size() == 0);
    }
}
