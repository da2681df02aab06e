/*
 * Shows a grid of UnitEntry icons, one per unit in GameState.allUnits, and lets the player toggle
 * up to four of them into selectedUnits. The constructor runs populate once, which also detaches
 * each unit from its battle target. layout computes the visible range, moves each icon to its
 * offScreen base shifted by the scroll offset, then calls removeUnit and update on it. update only
 * draws. toggleSelection uses touch point 0 and looks units up by each icon's unitIndex.
 */
package v01.MD.ad.hikitugi;

import java.util.ArrayList;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import app.util.VisibleRange;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import v01.MD.scene.SceneManager;
import shop.EquipmentScreen;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.SubUnitIconButton;
import v01.MD.battle.button.UiWidget;

public final class UnitPanel {

    private EquipmentScreen game;

    private final int maxUnits = 4;

    private ArrayList<UnitEntry> entries;

    public ArrayList<Unit> selectedUnits;

    /**
     * Holds the same icons typed as UiWidget, which is the list form passed to computeRange.
     */
    ArrayList<UiWidget> unitList;

    /** コンストラクタ */
    public UnitPanel() {
        entries = new ArrayList<UnitEntry>();
        selectedUnits = new ArrayList<Unit>();

        unitList = new ArrayList<UiWidget>();

        populate();
    }

    private void populate() {
        entries.clear();
        selectedUnits.clear();

        game = SceneManager.getCurrentView();

        // idx counts grid slots only. Each icon is bound to the unit's unitId, and toggleSelection
        // uses that id as an index into allUnits, so ids must match list positions.
        int idx = 0;
        for (Unit u : GameState.allUnits) {
            // The target's effects are cleared before the unit lets go of it.
            if (null != u.battleTarget) {
                u.battleTarget.effects = null;
            }
            u.battleTarget = null;

            // 一覧の格子位置
            int idxX = (idx % EquipmentScreen.listColumns);
            int offx = idxX * EquipmentScreen.listSpacing + 30;
            // Example with a hypothetical listColumns of 4: idx 5 falls in column 1, row 1, giving
            // offy = designHeight - 130 - 240.
            int offy = (int) GlobalState.designHeight - (idx / EquipmentScreen.listColumns * 130) - 240;

            entries.add(new UnitEntry(SceneManager.getCurrentView().spriteDrawer, SceneManager.getCurrentView(), new Vector2(offx, offy), u.unitId.getValue()));

            idx++;
        }

        // エンティティリスト
        for (UnitEntry e : entries) {
            unitList.add(e);
        }
    }

    public final void layout() {

        // == ユニットリスト ==============
        {
            // 可視範囲内に絞り込む
            VisibleRange range = game.listScroller;
            // Unlike the other panels, no row pitch is passed here.
            range.computeRange(unitList, game.scrollBar.getOffset());

            // 位置をずらす
            for (SubUnitIconButton e : entries) {
                Vector2 org = e.offScreen;
                // Each icon's offScreen vector is its base slot, and its y is moved by the current
                // scroll offset on every layout call.
                e.position.set(org.x, org.y + SceneManager.getCurrentView().scrollBar.getOffset());
            }
            for (UnitEntry sub : entries) {
                // removeUnit and update run for every icon on every layout call, whether or not
                // the icon is visible.
                sub.removeUnit();
                sub.update();
            }

        }

    }

    public final void toggleSelection() {
        // == ユニットリスト
        for (UnitEntry e : entries) {
            if (e.handleTouch( TouchInput.points[ 0 ])) {
                if(e.selected) {
                    e.selected = false;
                    // The same Unit object is found through unitIndex, so it is removed by
                    // identity.
                    selectedUnits.remove(GameState.allUnits.get(e.unitIndex));
                } else {
                    // At most four units can be chosen. A fifth tap only opens the limit message.
                    if(selectedUnits.size() >= maxUnits) {
                        SceneManager.getCurrentView().messageBox.setTitle(Messages.getText(UiMessage.HIKITUGI_LIMIT_OVER1));
                        SceneManager.getCurrentView().messageBox.scale = 0.90f;
                        SceneManager.getCurrentView().messageBox.open();
                    } else {
                        e.selected = true;
                        selectedUnits.add(GameState.allUnits.get(e.unitIndex));
                    }
                }
                DebugLog.log("hikitugi unit no = "+selectedUnits.size());
            }
        }
    }

    public final void update() {
        // Every icon is drawn, including ones scrolled out of view.
        for (UnitEntry e : entries) {
            e.draw();
        }
    }
}
