/*
 * Builds and animates two rows of eight slot buttons plus five sliding status icons for the
 * equipment screen. setMode picks the move mode each row should take and the single icon, if any,
 * that slides to its end point, then restarts a staggered hand-off. update gives the new move mode
 * to one slot pair per three ticks and updates every slot and icon each frame. Only the unit row
 * takes touches, while draw paints both rows and then the icons.
 */
package shop;

import java.util.ArrayList;
import java.util.List;

import app.core.GlobalState;
import app.core.ImageResources;
import v01.MD.draw.DrawManager;
import v01.MD.game.GameState;
import v01.MD.input.TouchPoint;
import v01.MD.button.slot.UnitSlotButton;
import v01.MD.button.slot.UnitSlotIconButton;
import app.tower.Tower;
import app.util.SlideSprite;
import app.util.Vector2;

public final class TowerPanel {
    static Vector2 emptyVector = new Vector2();
    private static final Vector2 topOffset = new Vector2(300.0f, 80.0f);
    private static final Vector2 midOffset = new Vector2(300.0f, 20.0f);
    private static final Vector2 bottomOffset = new Vector2(300.0f, -50.0f);

    /**
     * levelIconsA to levelIconsE feed buttonA to buttonE, in that order.
     */
    private final int[] levelIconsA = ImageResources.statusBaseTypeUnitImages;
    private final int[] levelIconsB = ImageResources.statusBaseTypeTowerImages;
    private final int[] levelIconsC = ImageResources.statusBaseTypeEquipImages;
    private final int[] levelIconsD = ImageResources.statusBaseTypeEnchantImages;
    private final int[] levelIconsE = ImageResources.statusBaseTypeSoulImages;

    /**
     * tickCount and animating drive the staggered hand-off in update; setMode zeroes tickCount and
     * sets animating.
     */
    int tickCount = 0;
    boolean animating = false;
    /**
     * Move modes handed to the unit row (A) and the tower row (B) during the hand-off.
     */
    int targetStateA = 0;
    int targetStateB = 0;
    public EquipmentScreen screen;
    public List<UnitSlotIconButton> unitSlots;
    public List<UnitSlotButton> towerSlots;
    private SlideSprite buttonA;
    private SlideSprite buttonB;
    private SlideSprite buttonC;
    private SlideSprite buttonD;
    private SlideSprite buttonE;

    public TowerPanel(EquipmentScreen stage) {
        Vector2 pos;
        UnitSlotIconButton recordButton;
        UnitSlotButton towerButton;

        this.screen = stage;
        unitSlots = new ArrayList<>();
        // The pooled vector is handed back right away and only used as scratch space.
        pos = GlobalState.unlockManager.obtain();
        GlobalState.unlockManager.release(pos);

        // Eight unit slots, 96 apart from x = 100 to x = 772; slots past the number of active
        // units get id -1.
        for (int i = 0; i < 8; i++) {
            pos.x = (float) (i * 96 + 100);
            pos.y = 0f;

            if (i < GameState.activeUnits.size()) {
                recordButton = new UnitSlotIconButton(
                        DrawManager.mapLayer7,
                        stage,
                        GameState.activeUnits.get(i).unitId.getValue(),
                        pos,
                        i
                );
            } else {
                recordButton = new UnitSlotIconButton(
                        DrawManager.mapLayer7,
                        stage,
                        -1,
                        pos,
                        i
                );
            }

            // Each unit slot rests at y = 0 (returnTarget) but starts at y = -100, with a y step
            // of -10.
            recordButton.returnTarget.set(pos);
            recordButton.position.set(recordButton.returnTarget);
            recordButton.position.add(0.0f, -100.0f);
            recordButton.moveStep.y = -10f;
            // Mode 2 (the tower tab) moves the row back down to where it starts.
            recordButton.moveDelta.set(recordButton.position);

            unitSlots.add(recordButton);
        }

        towerSlots = new ArrayList<>();
        pos = GlobalState.unlockManager.obtain();
        GlobalState.unlockManager.release(pos);

        // The tower row uses the same x spacing; a null Tower is passed for each slot beyond
        // GameState.towerSlots.
        for (int i = 0; i < 8; i++) {
            pos.x = (float) (i * 96 + 100);
            pos.y = -100f;

            Tower tower = null;
            if (i < GameState.towerSlots.size()) {
                tower = GameState.towerSlots.get(i);
            }

            towerButton = new UnitSlotButton(
                    DrawManager.mapLayer7,
                    stage,
                    tower,
                    i,
                    pos
            );

            // Mirror of the unit row: it rests at y = -100, starts at y = 0 and steps by +10, so
            // at first each row sits where the other one rests.
            towerButton.returnTarget.set(pos);
            towerButton.position.set(towerButton.returnTarget);
            towerButton.position.add(0.0f, 100.0f);
            towerButton.moveStep.y = 10f;
            // Mode 2 (the tower tab) moves the row up to where it starts.
            towerButton.moveDelta.set(towerButton.position);

            towerSlots.add(towerButton);
        }

        // All five sprites index their image arrays with app.core.GameState.busyCount, so it must be in range
        // for every array.
        buttonA = new SlideSprite(levelIconsA[app.core.GameState.busyCount], DrawManager.mapLayer7);
        buttonB = new SlideSprite(levelIconsB[app.core.GameState.busyCount], DrawManager.mapLayer7);
        buttonC = new SlideSprite(levelIconsC[app.core.GameState.busyCount], DrawManager.mapLayer7);
        buttonD = new SlideSprite(levelIconsD[app.core.GameState.busyCount], DrawManager.mapLayer7);
        buttonE = new SlideSprite(levelIconsE[app.core.GameState.busyCount], DrawManager.mapLayer7);

        // Both ends share y = 80 and differ only by 60 in x, using buttonA's width for all five
        // icons; with a design width of 1280 and a width of 200, left is x = 600 and right is x =
        // 540.
        Vector2 left = new Vector2(GlobalState.designWidth / 2f - buttonA.getWidth() / 2f + 60f, 80f);
        Vector2 right = new Vector2(GlobalState.designWidth / 2f - buttonA.getWidth() / 2f, 80f);

        buttonB.slideBetween(left, right);
        buttonA.slideBetween(left, right);
        buttonC.slideBetween(left, right);
        buttonD.slideBetween(left, right);
        buttonE.slideBetween(left, right);
    }

    public final void update() {
        int phase;

        if (animating) {
            // One button pair starts moving every third tick.
            phase = tickCount / 3;
            // Phase 8 means all eight pairs, indices 0 to 7, have been set, after 24 ticks; each
            // pair is set on three ticks in a row, so the same value is written three times.
            if (8 <= phase) {
                animating = false;
            } else {
                // Both lists are indexed by phase, which needs each to hold the eight slots the
                // constructor builds.
                unitSlots.get(phase).moveMode = targetStateA;
                towerSlots.get(phase).moveMode = targetStateB;
                tickCount++;
            }
        }

        // Slots and icons update every frame whether or not the hand-off is running, so slots
        // already given a move mode keep being updated.
        for (UnitSlotIconButton button : unitSlots) {
            button.update();
        }

        for (UnitSlotButton towerButton : towerSlots) {
            towerButton.update();
        }

        buttonC.update();
        buttonB.update();
        buttonA.update();
        buttonD.update();
        buttonE.update();
    }

    public final void touch(TouchPoint touch) {
        // Only the unit row gets touches; the tower slots receive no input here.
        for (UnitSlotIconButton button : unitSlots) {
            button.handleTouch(touch);
        }
    }

    public static void init() {

    }

    public final void draw() {
        // Unit row first, then tower row, then the icons in the same C, B, A, D, E order that
        // update uses.
        for (UnitSlotIconButton button : unitSlots) {
            button.draw();
        }

        for (UnitSlotButton button : towerSlots) {
            button.draw();
        }

        buttonC.draw();
        buttonB.draw();
        buttonA.draw();
        buttonD.draw();
        buttonE.draw();
    }

    public final void setMode(int mode) {
        // Restarts the hand-off from slot 0, even if an earlier one was still running.
        tickCount = 0;
        animating = true;

        switch (mode) {
            // Modes 1 and 4 give both rows move mode 2 and send only buttonC to its end point.
            case 1:
            case 4:
                targetStateA = 2;
                targetStateB = 2;

                buttonA.slideToStart();
                buttonB.slideToStart();
                buttonC.slideToEnd();
                buttonD.slideToStart();
                buttonE.slideToStart();
                return;

            // Mode 2 gives both rows move mode 1 and sends only buttonB to its end point.
            case 2:
                targetStateA = 1;
                targetStateB = 1;

                buttonA.slideToStart();
                buttonB.slideToEnd();
                buttonC.slideToStart();
                buttonD.slideToStart();
                buttonE.slideToStart();
                return;

            // Mode 3 gives both rows move mode 2 and sends only buttonA to its end point.
            case 3:
                targetStateA = 2;
                targetStateB = 2;

                buttonA.slideToEnd();
                buttonB.slideToStart();
                buttonC.slideToStart();
                buttonD.slideToStart();
                buttonE.slideToStart();
                return;

            // Modes 7, 10 and 11 set the unit row to 1 and the tower row to 2, and differ only in
            // which icon goes to its end point: buttonD for 7, buttonE for 10 and 11.
            case 7:
                targetStateA = 1;
                targetStateB = 2;

                buttonA.slideToStart();
                buttonB.slideToStart();
                buttonC.slideToStart();
                buttonD.slideToEnd();
                buttonE.slideToStart();
                return;

            case 10:
            case 11:
                targetStateA = 1;
                targetStateB = 2;

                buttonA.slideToStart();
                buttonB.slideToStart();
                buttonC.slideToStart();
                buttonD.slideToStart();
                buttonE.slideToEnd();
                return;
        }

        // Any other mode keeps the 1 and 2 split and sends every icon back to its start point.
        targetStateA = 1;
        targetStateB = 2;

        buttonA.slideToStart();
        buttonB.slideToStart();
        buttonC.slideToStart();
        buttonD.slideToStart();
        buttonE.slideToStart();
    }
}
