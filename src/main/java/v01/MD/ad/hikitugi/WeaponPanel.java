/*
 * Shows a grid of EnchantEntry tiles: first the owned weapons from the seven rarity lists in order
 * 0 to 6, then the towers in GameState.parties. The player can pick at most two tiles in total. A
 * picked tile goes into selectedWeapons or selectedTowers depending on whether it carries a weapon
 * (vehicle) or a tower (soldier). show, layout and toggleSelection work as in EnchantPanel, using
 * the view captured at construction.
 */
package v01.MD.ad.hikitugi;

import java.util.ArrayList;
import java.util.HashMap;
import v01.MD.util.DebugLog;
import app.util.VisibleRange;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.SpriteLayer;
import v01.MD.game.GameState;
import app.tower.Tower;
import app.tower.Weapon2;
import v01.MD.scene.SceneManager;
import shop.EquipmentScreen;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.BattleItem;

public final class WeaponPanel {

    private EnchantEntry selectedEntry;
    /**
     * A single cap that weapons and towers share.
     */
    private final int maxSelected = 2;
    private ArrayList<BattleItem> entries;
    public ArrayList<Weapon2> selectedWeapons;
    public ArrayList<Tower> selectedTowers;
    private EquipmentScreen game;

    /** コンストラクタ */
    public WeaponPanel() {
        entries = new ArrayList<BattleItem>();
        selectedWeapons = new ArrayList<Weapon2>();
        selectedTowers = new ArrayList<Tower>();
        entries.clear();
        selectedWeapons.clear();
        selectedTowers.clear();

        game = SceneManager.getCurrentView();

        entries = new ArrayList<BattleItem>();
        populateWeapons(game.spriteDrawer, entries);
        populateTowers(game.spriteDrawer, entries);
    }

    public final void layout() {

        // 可視範囲内に絞り込む
        VisibleRange range = SceneManager.getCurrentView().listScroller;
        // 130 is the row pitch used when the grid slots are computed.
        range.computeRange(entries, game.scrollBar.getOffset(), 130);

        // 位置をずらす
        range.offsetItems(entries, game.scrollBar.getOffset());
    }

    public final void toggleSelection() {

        for (BattleItem e : entries) {
            if (e.handleTouch( TouchInput.points[ 0 ])) {
                // The cast holds because both populate methods add only EnchantEntry tiles.
                this.selectedEntry = (EnchantEntry) e;

                if(selectedEntry.selected) {
                    selectedEntry.selected = false;
                    // vehicle is checked first. assignUnit gives each tile either a weapon or a
                    // tower, never both, so only one list changes.
                    if(selectedEntry.vehicle != null) {
                        selectedWeapons.remove(selectedEntry.vehicle);
                    } else if(selectedEntry.soldier != null) {
                        selectedTowers.remove(selectedEntry.soldier);
                    }
                } else {
                    // The count covers both lists. One weapon plus one tower already makes 2, so a
                    // third pick only opens the limit message.
                    if(selectedWeapons.size()+selectedTowers.size() >= maxSelected) {
                        SceneManager.getCurrentView().messageBox.setTitle(Messages.getText(UiMessage.HIKITUGI_LIMIT_OVER1));
                        SceneManager.getCurrentView().messageBox.scale = 0.90f;
                        SceneManager.getCurrentView().messageBox.open();
                    } else {
                        selectedEntry.selected = true;
                        if(selectedEntry.vehicle != null) {
                            selectedWeapons.add(selectedEntry.vehicle);
                        } else if(selectedEntry.soldier != null) {
                            selectedTowers.add(selectedEntry.soldier);
                        }
                    }
                }
                DebugLog.log("hikitugi weapon no = "+selectedWeapons.size());
                DebugLog.log("hikitugi tower  no = "+selectedTowers.size());
            }
        }
    }

    public final void show() {
        SceneManager.getCurrentView().listScroller.updateItems(entries);
    }

    private static void populateWeapons(SpriteLayer renderer, ArrayList<BattleItem> list) {
        //-----------------------------------
        // 所有武器一覧
        //-----------------------------------
        HashMap<Integer, ArrayList> map = new HashMap();

        map.put( Integer.valueOf( 0 ), GameState.commonCards);
        map.put( Integer.valueOf( 1 ), GameState.uncommonCards);
        map.put( Integer.valueOf( 2 ), GameState.rareCards);
        map.put( Integer.valueOf( 3 ), GameState.epicCards);
        map.put( Integer.valueOf( 4 ), GameState.legendCards);
        map.put( Integer.valueOf( 5 ), GameState.mythicCards);
        map.put( Integer.valueOf( 6 ), GameState.legendaryCards);

        for (int r = 0; r < map.size(); r++) {
            for (int i = 0; i < map.get(r).size(); i++) {
                Weapon2 weapon = (Weapon2) map.get(r).get(i);

                // Listeners are flushed before the weapon is wrapped in a tile.
                weapon.flushListeners();
                EnchantEntry weaponEntry = new EnchantEntry(renderer, weapon, SceneManager.getLoadingScene());
                weaponEntry.position.set(-5000, 0);
                weaponEntry.assignUnit(weapon,null);

                // The grid slot comes from the number of tiles added so far and is stored in
                // offScreen. The drawn position stays parked far to the left.
                int offx = list.size() % EquipmentScreen.listColumns * EquipmentScreen.listSpacing + 30;
                int offy = (int) GlobalState.designHeight - (list.size() / EquipmentScreen.listColumns * 130) - 240;
                weaponEntry.offScreen.set(offx, offy);
                list.add(weaponEntry);
            }
        }
    }

    private static void populateTowers(SpriteLayer renderer, ArrayList<BattleItem> list) {
        //-----------------------------------
        // 所有タワー一覧
        //-----------------------------------
        for (int i = 0; i < GameState.parties.size(); i++) {
            Tower tower = GameState.parties.get(i);
            // Effects are flushed and the placement slot is set to -1 before the tower is wrapped.
            tower.flushEffects();
            // 配置スロットを未設定(-1)にする
            tower.slot.setValue(-1);

            EnchantEntry towerEntry = new EnchantEntry(renderer, tower, SceneManager.getLoadingScene());
            towerEntry.position.set(-5000, 0);
            towerEntry.assignUnit(null, tower);

            // list.size() already counts every weapon tile, so the towers continue the grid right
            // after the last weapon.
            int offx = list.size() % EquipmentScreen.listColumns * EquipmentScreen.listSpacing + 30;
            int offy = (int) GlobalState.designHeight - (list.size() / EquipmentScreen.listColumns * 130) - 240;
            towerEntry.offScreen.set(offx, offy);
            list.add(towerEntry);
        }
    }

}
