/*
 * Static controller that attaches enchantments to, and detaches them from, the card stack of the
 * selected weapon or tower. setup must run first, because every other call uses the screen, menu
 * and slot window it stores. setEquipment and setTower choose the owner whose stack getSlotPanel
 * returns. select and selectEnchant stage a battle item or an attached enchantment. attachEnchant,
 * applyEnchant and removeEnchant then move the card between that stack and the GameState pool,
 * redraw the screen and, inside a game scene, recompute the cost total. All selection state lives
 * in static fields shared by every caller.
 */
package v01.MD.fusion.control;

import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.core.GlobalState;
import app.core.MessageQueue;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.battle.CostManager;
import ui.fusion.CardStack;
import ui.fusion.Enhancement;
import ui.fusion.FusionWindow;
import ui.fusion.HandPanel;
import skill.TowerCostIncrease;
import v01.MD.battle.button.BattleItem;
import app.tower.Tower;
import app.tower.Weapon2;
import v01.MD.scene.SceneManager;
import shop.EquipmentScreen;
import shop.ShopController;
import v01.MD.util.DebugLog;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import app.game.task.ItemScreen;

public final class EnchantEquipManager {

    private static EquipmentScreen game;
    private static ItemScreen menu;
    private static FusionWindow slotPanel;

    /**
     * pendingEnchant is an enchantment picked from the owner's stack, and pendingTower is a battle
     * item whose skillItem may be attached. At most one of pendingCharacter and pendingEquipment
     * is set by setEquipment or setTower.
     */
    private static Enhancement pendingEnchant;
    private static Weapon2 pendingCharacter;
    private static Tower pendingEquipment;
    private static BattleItem pendingTower;

    public static void setup(EquipmentScreen g, ItemScreen m, FusionWindow ew) {
        game = g;
        menu = m;
        slotPanel = ew;
    }

    /**
     * The owners are cleared first, and then resetState also unlocks any staged battle item so it
     * does not stay locked after the selection is dropped.
     */
    public static void clearSelection() {
        pendingCharacter = null;
        pendingEquipment = null;
        resetState();
    }

    private static void resetState() {
        pendingEnchant = null;
        if (pendingTower != null) {
            pendingTower.locked = false;
        }
        pendingTower = null;
    }

    /**
     * clearSelection runs first so that a previous owner is dropped and a staged item is unlocked
     * before this weapon becomes the stack that getSlotPanel returns.
     */
    public static void setEquipment(Weapon2 character) {
        clearSelection();
        pendingCharacter = character;
        pendingEquipment = null;
        slotPanel.showWeapon(pendingCharacter);
    }

    public static void setTower(Tower equipment) {
        clearSelection();
        pendingCharacter = null;
        pendingEquipment = equipment;
        slotPanel.showTower(pendingEquipment);
    }

    /**
     * resetState unlocks the previously staged item and clears any chosen enchant, so after this
     * call only pendingTower is staged.
     */
    public static void select(BattleItem tower) {
        resetState();
        pendingTower = tower;
    }

    public static void selectEnchant(Enhancement enchant) {
        resetState();
        pendingEnchant = enchant;
        menu.cancel();
    }

    /**
     * A null argument does nothing. Otherwise the cost check runs first, and only if it passes is
     * the card taken off its owner's stack, returned to the pool, the hand panel rebuilt and the
     * selection reset according to the screen mode.
     */
    public static void applyEnchant(Enhancement enchant) {
        if (enchant != null) {
            pendingEnchant = enchant;
            if (isRemovalBlocked()) {
                showCostWarning();
            } else {
                // The owner is taken from the enchantment itself, so getSlotPanel below returns
                // the stack it is attached to even when a different owner was selected before.
                if (pendingEnchant.hasWeapon()) {
                    pendingCharacter = pendingEnchant.getWeaponModel();
                } else {
                    pendingEquipment = pendingEnchant.getTowerModel();
                }
                // canRemoveEnchant performs removeCard on the stack, and the card goes back to the
                // pool only when the stack actually held it.
                if (canRemoveEnchant(enchant)) {
                    GameState.addEnhancement(enchant);
                }
                // The hand panel is pointed at the owner's stack and its slots are refilled in
                // order. The loop reads slots.get(i) for every card, so the panel needs at least
                // as many slots as the stack has cards.
                HandPanel handPanel = menu.getInfoPanel().floatWindow;
                handPanel.stack = getSlotPanel();
                handPanel.clearStack();
                for (int i = 0; i < handPanel.stack.size(); ++i) {
                    handPanel.slots.get(i).setStack((Enhancement) handPanel.stack.getCards().get(i));
                }
                menu.getInfoPanel().showSelected();
                game.scrollBar.scrollTo(game.scrollBar.getOffset());
                game.refreshBottomSlots();
                game.layoutPlacedSlots();

                pendingEnchant.detach();
                // Mode 8 is the state openEnchantScene pushes. There the owner stays selected and
                // resetSelection redraws it; in any other mode all three selection fields are
                // cleared.
                if (game.mode == 8) {
                    resetSelection();
                    menu.cancel();
                } else {
                    pendingEnchant = null;
                    pendingCharacter = null;
                    pendingEquipment = null;
                }
                if (SceneManager.isGameScene()) {
                    SceneManager.getGameScene().costManager.recalculateTotal();
                }
            }
        }
    }

    /**
     * Performs the removal rather than only testing it, and returns removeCard's result. The
     * tutorial step is checked only when ads are disabled.
     */
    private static boolean canRemoveEnchant(Enhancement enchant) {
        if (!GlobalState.adsEnabled) {
            GlobalState.saveData.checkStep(TutorialStep.stage3_inter_enchant_equip5_2);
        }
        return getSlotPanel().removeCard(enchant);
    }

    /**
     * pendingEnchant and an owner must both be set. The order is: take the card off the owner's
     * stack, add it to the pool, detach it, then redraw the owner, reload the stock list and close
     * the menu.
     */
    public static void removeEnchant() {
        if (isRemovalBlocked()) {
            showCostWarning();
        } else {
            canRemoveEnchant(pendingEnchant);
            GameState.addEnhancement(pendingEnchant);
            pendingEnchant.detach();
            resetSelection();
            game.scrollBar.scrollTo(game.scrollBar.getOffset());
            ShopController.loadStockItems(game);
            menu.cancel();
            DebugLog.log("test enchant addremove", "remove enchant process");
            if (SceneManager.isGameScene()) {
                SceneManager.getGameScene().costManager.recalculateTotal();
            }
        }
    }

    /**
     * Only a TowerCostIncrease bound to a weapon, inside a game scene, can block removal. Without
     * a cost manager a timed toast (420) is queued and removal is blocked. Otherwise the sum of
     * costOfMatchingUnits for the max-hp change and the recalculated total decides, and a negative
     * sum blocks.
     */
    private static boolean isRemovalBlocked() {
        if (SceneManager.isGameScene() && pendingEnchant.hasWeapon()
                && pendingEnchant.getClass() == TowerCostIncrease.class) {
            if (SceneManager.getGameScene().costManager == null) {
                MessageQueue.addTimedMessage(Messages.getText(UiMessage.BATTLE_TOAST_CANT_BACK_DUE_TO_TOWERCOST), 420);
                return true;
            }
            CostManager costManager = SceneManager.getGameScene().costManager;
            int squadIndex = SceneManager.getGameScene().playerState;
            TowerCostIncrease enchant = (TowerCostIncrease) pendingEnchant;
            Weapon2 wep = enchant.getWeaponModel();
            Unit unit = wep.effects;
            float effectAmount = enchant.compute(wep.level.getValue(), enchant.refreshModel(), enchant.getLevel());
            float maxHp = unit.getMaxHpFloat();
            // blocked when the changed max hp would leave the cost total below zero
            int costDelta = (int) (maxHp - effectAmount) - (int) maxHp;
            int sign = costManager.costOfMatchingUnits(squadIndex, costDelta, unit) + costManager.recalculateTotal();
            if (sign < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the scene manager's current view rather than the stored screen, so the warning appears
     * on whichever view is showing.
     */
    private static void showCostWarning() {
        EquipmentScreen screen = SceneManager.getCurrentView();
        screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_EQUIP_CANNOT_COST_SHORT1));
        screen.messageBox.addLine(Messages.getText(UiMessage.SUB_EQUIP_CANNOT_COST_SHORT2));
        screen.messageBox.open();
    }

    /**
     * select must have staged a battle item first, because its skillItem is what gets attached.
     */
    public static void attachSelectedEnchant() {
        attachEnchant(pendingTower.skillItem);
    }

    /**
     * Two gates run in order: the stack needs a spare slot, then the enchantment must suit the
     * owner. Each failure shows its own alert and stops, and only when both pass is the card moved
     * from the pool onto the stack.
     */
    public static void attachEnchant(Enhancement enchantment) {
        boolean enchantmentSuitable = false;
        // check if at least one free slot
        if (!getSlotPanel().hasSpare()) {
            game.alertBox.addMessageWithSize(Messages.getText(UiMessage.SUB_ENCH_NO_SLOT), 180);
            game.alertBox.open();
        } else {
            // check if item is usable
            CardStack stack = getSlotPanel();
            boolean slotUsableWithEnchantment;
            // An enemy-owned stack is matched by its owner's category, and otherwise by the player
            // owner's type. A missing player owner counts as not usable.
            if (stack.isEnemy()) {
                slotUsableWithEnchantment = enchantment.isCompatible(stack.enemyOwner.category.getValue());
            } else {
                slotUsableWithEnchantment = stack.playerOwner != null && enchantment.isCompatibleType(stack.playerOwner.type.getValue());
            }
            if (!slotUsableWithEnchantment) {
                // error message
                game.alertBox.addMessageWithSize(Messages.getText(UiMessage.SUB_ENCH_NOT_USABLE_ITEM), 180);
                game.alertBox.open();
            } else {
                enchantmentSuitable = true;
            }
        }
        if (enchantmentSuitable) {
            if (!GlobalState.adsEnabled) {
                GlobalState.saveData.checkStep(TutorialStep.stage3_inter_enchant_equip7);
            }
            // The card is put on the owner's stack before it leaves the pool, and then the
            // selection, scroll position and stock list are refreshed.
            getSlotPanel().addCard(enchantment);
            GameState.removeEnhancement(enchantment);
            resetSelection();
            game.scrollBar.scrollTo(game.scrollBar.getOffset());
            ShopController.loadStockItems(game);
            menu.cancel();
            if (SceneManager.isGameScene()) {
                SceneManager.getGameScene().costManager.recalculateTotal();

            }
        }
    }

    /**
     * Clears the staged item without unlocking it, unlike resetState, and redraws the owner in the
     * slot window, preferring the weapon when both owners are set.
     */
    private static void resetSelection() {
        pendingTower = null;
        pendingEnchant = null;
        if (pendingCharacter != null) {
            slotPanel.setWeapon(pendingCharacter);
        } else if (pendingEquipment != null) {
            slotPanel.setTower(pendingEquipment);
        }
    }

    public static boolean hasSelection() {
        return pendingCharacter != null || pendingEquipment != null;
    }

    public static boolean hasEnchantSelected() {
        return pendingEnchant != null;
    }

    public static Enhancement getSelectedEnchant() {
        return pendingEnchant;
    }

    public static void openEnchantScene() {
        // State 8 is the mode applyEnchant tests to keep the owner selected after a removal.
        game.pushState(8);
    }

    /**
     * Prefers the weapon's listeners stack, then the tower's view. It returns null when no owner
     * is selected, and callers dereference the result without checking.
     */
    private static CardStack getSlotPanel() {
        return (pendingCharacter != null ? pendingCharacter.listeners
                : (pendingEquipment != null ? pendingEquipment.view : null));
    }
}
