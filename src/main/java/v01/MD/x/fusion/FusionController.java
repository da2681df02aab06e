/*
 * Static controller holding the fusion state shared by the equipment screen, item menu and
 * FusionWindow: at most one target, a weapon or a tower, plus the battle item whose soul is to be
 * attached. bind must run first, since selectTower, confirm and the dialog helpers use the bound
 * window and screen. Selecting an item either makes it the new target or records it as the soul
 * source. confirm checks that the soul fits the target, moves it into the target's StoneHand,
 * removes it from GameState and refreshes the window, screen and menu.
 */
package v01.MD.x.fusion;

import shop.ShopController;
import shop.EquipmentScreen;
import app.core.UiMessage;
import app.core.Messages;
import app.game.task.ItemScreen;
import v01.MD.battle.button.BattleItem;
import app.tower.Tower;
import app.tower.Weapon2;
import v01.MD.game.GameState;
import soul.Availability;
import soul.SoulStone;
import soul.StoneHand;

public final class FusionController {
    private static Weapon2 weaponTarget;
    private static Tower towerTarget;
    /**
     * The soul source item; clearSoul resets its locked flag to false before dropping it.
     */
    private static BattleItem enchantTarget;
    private static FusionWindow window;
    private static ItemScreen menu;
    private static EquipmentScreen screen;
    private static SoulStone sourceSoul;
    
    /**
     * Stores the three collaborators the other static methods use, so it must run before them.
     */
    public static void bind(final EquipmentScreen equipmentScreen, final ItemScreen itemScreen, final FusionWindow fusionWindow) {
        screen = equipmentScreen;
        menu = itemScreen;
        window = fusionWindow;
    }
    
    /**
     * Drops both targets and the soul source, and clearSoul also unlocks the source item.
     */
    public static void clear() {
        weaponTarget = null;
        towerTarget = null;
        clearSoul();
    }
    
    private static void clearSoul() {
        sourceSoul = null;
        if (enchantTarget != null) {
            enchantTarget.locked = false;
        }
        enchantTarget = null;
    }
    
    /**
     * Resets every selection first, so any chosen soul source is unlocked before the tower becomes
     * the only target.
     */
    public static void selectTower(final Tower tower) {
        clear();
        weaponTarget = null;
        towerTarget = tower;
        window.showTower(tower);
    }
    
    // An item carrying a weapon or tower becomes the target; any other item stays selected as the soul source.
    public static void selectEnchant(final BattleItem battleItem) {
        clearSoul();
        enchantTarget = battleItem;
        // The weapon is copied out before clear(), because clear() runs clearSoul and nulls
        // enchantTarget, so the item stops being the soul source.
        if (enchantTarget.vehicle != null) {
            final Weapon2 vehicle = enchantTarget.vehicle;
            clear();
            weaponTarget = vehicle;
            towerTarget = null;
            window.showWeapon(vehicle);
        }else if (enchantTarget.soldier != null) {
            selectTower(enchantTarget.soldier);
        }
    }
    
    /**
     * Requires enchantTarget to be set and to hold a stone, because its soulSlot is read without a
     * null check.
     */
    public static void confirm() {
        boolean ok = true;
        final SoulStone soul = enchantTarget.soulSlot.getStone();
        boolean isUsable = false;
        // Weapons are checked with isSlotOn against their category, towers with isFlagSet against
        // their type; with no target, isUsable stays false and the not-usable alert opens.
        if (hasWeapon()) {
            isUsable = soul.isSlotOn(weaponTarget.category.getValue());
        }
        else if (hasTower()) {
            isUsable = soul.isFlagSet(towerTarget.type.getValue());
        }
        if (!isUsable) {
            screen.alertBox.addMessageWithSize(Messages.getText(UiMessage.SUB_ENCH_NOT_USABLE_ITEM), 180);
            screen.alertBox.open();
            ok = false;
        }
        else {
            // A weapon counts as already enchanted when its effects exist, a tower when its slot
            // is not -1; only then does Availability decide whether this soul type may still be
            // added.
            boolean hasEffect = false;
            if (hasWeapon()) {
                hasEffect = weaponTarget.effects != null;
            }
            else if (hasTower() && towerTarget.slot.getValue() != -1) {
                hasEffect = true;
            }
            if (hasEffect && !Availability.isAvailable(soul.typeId)) {
                screen.alertBox.addMessageWithSize(Messages.getText(UiMessage.CANNOT_ATTACH_SOUL__ONLY_ONE), 180);
                screen.alertBox.open();
                ok = false;
            }
        }
        // The stone is placed into the StoneHand chosen by getSelection before
        // GameState.removeStone, then both source fields are nulled and the window is redrawn for
        // whichever target is set.
        if (ok) {
            getSelection().setStone(soul);
            GameState.removeStone(soul);
            enchantTarget = null;
            sourceSoul = null;
            if (weaponTarget != null) {
                window.setWeapon(weaponTarget);
            }
            else if (towerTarget != null) {
                window.setTower(towerTarget);
            }
            // Re-applying the current scroll offset and reloading shop products refresh the
            // screen's list once the stone has left the inventory, and the menu is then cancelled.
            screen.scrollBar.scrollTo((float)screen.scrollBar.getOffset());
            ShopController.loadShopProducts(screen);
            menu.cancel();
        }
    }
    
    public static boolean hasTarget() {
        return weaponTarget != null || towerTarget != null;
    }
    
    public static boolean hasSelection() {
        final StoneHand sel = getSelection();
        return sel != null && sel.hasStones();
    }
    
    /**
     * A weapon target takes precedence over a tower; with neither set it returns null, which
     * hasSelection reports as false.
     */
    private static StoneHand getSelection() {
        return (weaponTarget != null) ? weaponTarget.skillStats : ((towerTarget != null) ? towerTarget.talents : null);
    }
    
    private static boolean hasWeapon() {
        return weaponTarget != null;
    }
    
    private static boolean hasTower() {
        return towerTarget != null;
    }
    
    /**
     * Depends on bind having stored the screen.
     */
    public static void playSound() {
        screen.pushState(11);
    }
    
    /**
     * Both dialogs replace the first line, append the remaining lines, switch the screen to its
     * sell-confirm layout and then open.
     */
    public static void showOverrideDialog() {
        final EquipmentScreen ss = screen;
        ss.confirmDialog.replaceText(Messages.getText(UiMessage.SUB_OVERRIDE_SOUL_QUESTION1));
        ss.confirmDialog.addMessage(Messages.getText(UiMessage.SUB_OVERRIDE_SOUL_QUESTION2));
        ss.showSellConfirm();
        ss.confirmDialog.open();
    }
    
    public static void showAddAttemptDialog() {
        final EquipmentScreen ss = screen;
        ss.confirmDialog.replaceText(Messages.getText(UiMessage.SUB_ADD_SOUL_ATTEMPT1));
        ss.confirmDialog.addMessage(Messages.getText(UiMessage.SUB_ADD_SOUL_ATTEMPT2));
        ss.confirmDialog.addMessage(Messages.getText(UiMessage.SUB_ADD_SOUL_ATTEMPT3));
        ss.showSellConfirm();
        ss.confirmDialog.open();
    }
}
