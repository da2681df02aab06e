/*
 * Builds a scrolling grid of EnchantEntry tiles, one for each Enhancement in
 * GameState.pendingEvents, and lets the player toggle at most two of them into selectedEnchants.
 * The constructor captures the current view as an EquipmentScreen and fills the list from it, so
 * that screen must be current when the panel is created. show hands the entries to the view's
 * shared listScroller. layout narrows the entries to the visible range and shifts them by the
 * scroll bar offset. toggleSelection reacts to the first touch point.
 */
package v01.MD.ad.hikitugi;

import java.util.ArrayList;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import app.util.VisibleRange;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;
import v01.MD.game.GameState;
import v01.MD.scene.SceneManager;
import shop.EquipmentScreen;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.BattleItem;

public final class EnchantPanel {

    /**
     * Holds the tile most recently toggled.
     */
    private EnchantEntry selectedEntry;
    private final int maxSelected = 2;
    private ArrayList<BattleItem> entries;
    public ArrayList<Enhancement> selectedEnchants;
    private EquipmentScreen game;

    /** コンストラクタ */
    public EnchantPanel() {
        entries = new ArrayList<BattleItem>();
        selectedEnchants = new ArrayList<Enhancement>();
        entries.clear();
        selectedEnchants.clear();

        // layout later reads this captured screen's scroll bar, so the panel is bound to the view
        // that was current at construction.
        game = SceneManager.getCurrentView();

        entries = new ArrayList<BattleItem>();
        populateEntries(game.spriteDrawer, game, entries);
    }

    public final void layout() {

        // 可視範囲内に絞り込む
        VisibleRange range = SceneManager.getCurrentView().listScroller;
        // 130 is the same row pitch that populateEntries uses to space grid rows.
        range.computeRange(entries, game.scrollBar.getOffset(), 130);

        // 位置をずらす
        range.offsetItems(entries, game.scrollBar.getOffset());
    }

    public final void toggleSelection() {

        // == スキル
        for (BattleItem e : entries) {
            // Every tile is tested against touch point 0. The cast holds because populateEntries
            // adds only EnchantEntry objects.
            if (e.handleTouch( TouchInput.points[ 0 ])) {
                this.selectedEntry = (EnchantEntry) e;
                if(selectedEntry.selected) {
                    selectedEntry.selected = false;
                    selectedEnchants.remove(selectedEntry.skillItem);
                } else {
                    // Deselecting is always allowed. With two enhancements already chosen, a third
                    // tap only opens the limit message and leaves the selection unchanged.
                    if(selectedEnchants.size() >= maxSelected) {
                        SceneManager.getCurrentView().messageBox.setTitle(Messages.getText(UiMessage.HIKITUGI_LIMIT_OVER1));
                        SceneManager.getCurrentView().messageBox.scale = 0.90f;
                        SceneManager.getCurrentView().messageBox.open();
                    } else {
                        selectedEntry.selected = true;
                        selectedEnchants.add(selectedEntry.skillItem);
                    }
                }

                DebugLog.log("hikitugi enchant no = "+selectedEnchants.size());
            }
        }
    }

    public final void show() {
        SceneManager.getCurrentView().listScroller.updateItems(entries);
    }

    private static void populateEntries(SpriteLayer renderer, EquipmentScreen menu, ArrayList<BattleItem> list) {
        {
            for (int o = 0; o < GameState.pendingEvents.size(); o++) {
                // 一覧の格子位置
                int offx = list.size() % EquipmentScreen.listColumns * EquipmentScreen.listSpacing + 30;
                int offy = (int) GlobalState.designHeight - (list.size() / EquipmentScreen.listColumns * 130) - 240;
                Enhancement skill = GameState.pendingEvents.get(o);
                EnchantEntry ie = new EnchantEntry(renderer, skill, menu, new Vector2(offx, offy));

                // 画面外に置く
                ie.position.set(-5000, 0);
                list.add(ie);
            }
        }
    }
}
