/*
 * Runs a column of five selector buttons; tapping one calls setMode and the screen's pushState
 * with that button's number. setMode maps the number to an internal mode and raises the chosen
 * button to layer 7. update, called each frame, then slides the chosen button out and back while
 * the other four slide in, and rescales every button from its horizontal offset. layout places
 * each button at an origin plus that offset, and touch and draw pass input and drawing to all five
 * in a fixed order.
 */
package shop;

import app.core.GlobalState;
import app.core.ImageResources;
import app.core.GameState;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ItemSlotNode;
import app.util.Vector2;

public final class TowerButtons {
    private final float scale;
    /**
     * Shared by all five buttons: false while the chosen button moves out, true once it has
     * reached x = 110 and moves back; setMode clears it.
     */
    private boolean reversed;
    /**
     * Internal mode 1 to 5 read by update, not the number passed to setMode (see setMode for the
     * mapping); the starting value 3 pulses towerBtn1.
     */
    private int mode;
    EquipmentScreen stage;
    private ItemSlotNode towerBtn3;
    private ItemSlotNode towerBtn2;
    private ItemSlotNode towerBtn1;
    private ItemSlotNode towerBtn7;
    private ItemSlotNode towerBtn10;

    public TowerButtons(EquipmentScreen stage, SpriteLayer layer) {
        scale = 0.8f;
        reversed = false;
        mode = 3;

        this.stage = stage;
        // Buttons stack at x = 40, 90 apart from y = 450 down to y = 90; every image array is
        // indexed by GameState.busyCount, so it must be in range for all five.
        towerBtn3 = new ItemSlotNode(layer, new Vector2(40f, 450f), ImageResources.baseTypeChangeUnitButtons[GameState.busyCount], 1, new Tower3SelectListener(this));
        towerBtn2 = new ItemSlotNode(layer, new Vector2(40f, 360f), ImageResources.baseTypeChangeTowerButtons[GameState.busyCount], 1, new Tower2SelectListener(this));
        towerBtn1 = new ItemSlotNode(layer, new Vector2(40f, 270f), ImageResources.baseTypeChangeSwordButtons[GameState.busyCount], 1, new Tower1SelectListener(this));
        towerBtn7 = new ItemSlotNode(layer, new Vector2(40f, 180f), ImageResources.baseTypeChangeEnchantButtons[GameState.busyCount], 1, new Tower7SelectListener(this));
        
        towerBtn10 = new ItemSlotNode(layer, new Vector2(40f, 90f), ImageResources.baseTypeChangeSoulButtons[GameState.busyCount], 10, new Tower10SelectListener(this));

        // Every button starts at 0.8, the same scale applyScale gives for an offset x of 70.
        towerBtn3.setScale(scale, scale);
        towerBtn2.setScale(scale, scale);
        towerBtn1.setScale(scale, scale);
        towerBtn7.setScale(scale, scale);
        towerBtn10.setScale(scale, scale);
    }

    public final void update() {
        // Exactly one button pulses in each mode and the other four shrink back: mode 1 pulses
        // towerBtn3, 2 towerBtn2, 3 towerBtn1, 4 towerBtn7, 5 towerBtn10, and any other value
        // pulses towerBtn1 like mode 3.
        switch (mode) {
            case 1:
                shrinkButton(towerBtn2);
                shrinkButton(towerBtn1);
                pulseButton(towerBtn3);
                shrinkButton(towerBtn7);
                shrinkButton(towerBtn10);
                return;
            case 2:
                pulseButton(towerBtn2);
                shrinkButton(towerBtn1);
                shrinkButton(towerBtn3);
                shrinkButton(towerBtn7);
                shrinkButton(towerBtn10);
                return;
            case 3:
                shrinkButton(towerBtn2);
                pulseButton(towerBtn1);
                shrinkButton(towerBtn3);
                shrinkButton(towerBtn7);
                shrinkButton(towerBtn10);
                return;
            case 4:
                shrinkButton(towerBtn2);
                shrinkButton(towerBtn1);
                shrinkButton(towerBtn3);
                pulseButton(towerBtn7);
                shrinkButton(towerBtn10);
                return;
            case 5:
                shrinkButton(towerBtn2);
                shrinkButton(towerBtn1);
                shrinkButton(towerBtn3);
                shrinkButton(towerBtn7);
                pulseButton(towerBtn10);
                return;
            default:
                shrinkButton(towerBtn2);
                pulseButton(towerBtn1);
                shrinkButton(towerBtn3);
                shrinkButton(towerBtn7);
                shrinkButton(towerBtn10);
        }
    }

    public final void layout(Vector2 origin) {
        // Borrows a scratch vector from the pool and hands it back at the end; it is reset to
        // origin before each button, so each position is origin plus that button's own offScreen
        // rather than a running sum, e.g. origin (200, 0) and offScreen (70, 450) give (270, 450).
        Vector2 pos = GlobalState.unlockManager.obtain();
        pos.set(origin);
        pos.add(towerBtn2.offScreen);
        towerBtn2.position.set(pos);
        pos.set(origin);
        pos.add(towerBtn3.offScreen);
        towerBtn3.position.set(pos);
        pos.set(origin);
        pos.add(towerBtn1.offScreen);
        towerBtn1.position.set(pos);
        pos.set(origin);
        pos.add(towerBtn7.offScreen);
        towerBtn7.position.set(pos);
        pos.set(origin);
        pos.add(towerBtn10.offScreen);
        towerBtn10.position.set(pos);
        GlobalState.unlockManager.release(pos);
    }

    private static void shrinkButton(ItemSlotNode button) {
        // Moves the offset left by 5 per frame only while it is above 40, so a button at 110 needs
        // 14 frames to get back; an offset of 42 stops at 37.
        if (button.offScreen.x > 40f) {
            button.offScreen.x -= 5f;
        }
        applyScale(button);
    }

    private void pulseButton(ItemSlotNode button) {
        // Outward phase grows the offset by 5 per frame with no upper check and flips reversed at
        // 110 or more, taking 14 frames from 40; the return phase shrinks it to 70, where it stays
        // until setMode clears reversed.
        if (reversed) {
            if (button.offScreen.x > 70f) {
                button.offScreen.x -= 5f;
            }
        } else {
            button.offScreen.x += 5f;
            if (button.offScreen.x >= 110f) {
                reversed = true;
            }
        }
        applyScale(button);
    }

    // The further a button sticks out past x = 70, the larger it is drawn.
    private static void applyScale(ItemSlotNode button) {
        // factor = 1 - (70 - x) / 300, then times 0.8: x = 40 gives 0.9 × 0.8 = 0.72, x = 70 gives
        // 0.8, and x = 110 gives about 1.133 × 0.8 ≈ 0.907.
        float progress = 70f - button.offScreen.x;
        float factor = 1f - progress / 30f / 10f;
        float scaleValue = factor * 0.8f;
        button.setScale(scaleValue, scaleValue);
    }

    public final void touch(TouchPoint touch) {
        // Every button is handed the touch in turn, whatever the earlier ones did with it.
        towerBtn3.handleTouch(touch);
        towerBtn2.handleTouch(touch);
        towerBtn1.handleTouch(touch);
        towerBtn7.handleTouch(touch);
        towerBtn10.handleTouch(touch);
    }

    public final void draw() {
        towerBtn3.draw();
        towerBtn2.draw();
        towerBtn1.draw();
        towerBtn7.draw();
        towerBtn10.draw();
    }

    public final void setMode(int newMode) {
        // Maps the selector number to the internal mode: 3→1, 2→2, 1→3, 4→3, 7→4, 10→5; the chosen
        // button goes to layer 7 and the rest to 6, and any other number leaves mode and layers as
        // they were.
        if (newMode == 3) {
            towerBtn3.layer = 7;
            towerBtn2.layer = 6;
            towerBtn1.layer = 6;
            towerBtn7.layer = 6;
            towerBtn10.layer = 6;
            mode = 1;
        } else if (newMode == 2) {
            towerBtn3.layer = 6;
            towerBtn2.layer = 7;
            towerBtn1.layer = 6;
            towerBtn7.layer = 6;
            towerBtn10.layer = 6;
            mode = 2;
        } else if (newMode == 1) {
            towerBtn3.layer = 6;
            towerBtn2.layer = 6;
            towerBtn1.layer = 7;
            towerBtn7.layer = 6;
            towerBtn10.layer = 6;
            mode = 3;
        } else if (newMode == 4) {
            towerBtn3.layer = 6;
            towerBtn2.layer = 6;
            towerBtn1.layer = 7;
            towerBtn7.layer = 6;
            towerBtn10.layer = 6;
            mode = 3;
        } else if (newMode == 7) {
            towerBtn3.layer = 6;
            towerBtn2.layer = 6;
            towerBtn1.layer = 6;
            towerBtn7.layer = 7;
            towerBtn10.layer = 6;
            mode = 4;
        } else if (newMode == 10) {
            towerBtn3.layer = 6;
            towerBtn2.layer = 6;
            towerBtn1.layer = 6;
            towerBtn7.layer = 6;
            towerBtn10.layer = 7;
            mode = 5;
        }
        // Cleared on every call, even for an unknown number, so the next pulse starts in its
        // outward phase.
        reversed = false;
    }

    /**
     * towerBtn2 is handed out as the left button and towerBtn7 as the right one.
     */
    public final ItemSlotNode getLeftButton() {
        return towerBtn2;
    }

    public final ItemSlotNode getRightButton() {
        return towerBtn7;
    }
}
