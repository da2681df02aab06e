/*
 * Keeps a stack of ShopItem snapshots so the equipment screen can step back to earlier views. back
 * restores the most recent snapshot, and backToStart unwinds to the newest snapshot with index 1,
 * or to the oldest one if none has that index.
 */
package shop;

import java.util.Stack;

import v01.MD.util.DebugLog;

public final class RecordStack {
    private EquipmentScreen stage;
    private Stack<ShopItem> history;

    public RecordStack(EquipmentScreen stage) {
        this.stage = stage;
        history = new Stack<>();
    }

    public final void push(ShopItem record) {
        history.add(record);
    }

    public final void back() {
        // java.util.Stack.pop throws EmptyStackException when nothing has been pushed.
        restoreRecord(history.pop());
    }

    private void restoreRecord(ShopItem record) {
        DebugLog.log("backToRecord@@@@@@@@@@@@@@@@@@@@@@@");
        // The mode switch comes first, then the scroll; unit and detail are applied only when the
        // record holds them.
        stage.switchEquipMode(record.getIndex());
        stage.scrollBar.scrollTo(record.getPrice());

        if (record.getUnit() != null) {
            stage.inventoryPanel.setUnit(record.getUnit());
        }

        if (record.getDetail() != null) {
            stage.select(record.getDetail());
        }
    }

    public final void backToStart() {
        ShopItem record = null;

        // Example: stack [2, 1, 3] from bottom to top pops 3, restores 1 and leaves 2 in place;
        // with [2, 3] everything is popped and 2, the oldest, is restored; an empty stack restores
        // nothing.
        while (!history.isEmpty()) {
            record = history.pop();

            if (record.getIndex() == 1) {
                restoreRecord(record);
                return;
            }
        }

        if (record != null) {
            restoreRecord(record);
        }
    }
}
