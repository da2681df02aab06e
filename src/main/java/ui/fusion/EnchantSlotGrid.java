/*
 * A 4x4 grid of AuraUnit slots on a BoardView, drawn over a BaseWindow background. drawFront
 * recomputes every slot position from scratch, and setStack calls it so the layout follows the
 * stack's capacity. Touches go to the deck pile first, then to occupied slots, then to the
 * background. Drawing adds the parent scene's offset and tint, and it draws an aura around the
 * slot holding EnchantEquipManager's selected enchant.
 */
package ui.fusion;

import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.fusion.control.EnchantEquipManager;
import v01.MD.input.TouchPoint;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

public final class EnchantSlotGrid extends BoardView
{
    static Vector2 offset = new Vector2();

    public EnchantSlotGrid(SpriteLayer spriteLayer)
    {
        super(spriteLayer, 1);
    }

    @Override
    public final void createSlots(SpriteLayer spriteLayer, int i)
    {
        // Always 16 slots, one layer above the grid's background window.
        for (int k = 0; k < 16; k++)
        {
            AuraUnit slot = new AuraUnit(spriteLayer);
            slot.layer = i + 2;
            slot.setPanel(this.deckPile);
            this.slots.add(slot);
        }
    }

    @Override
    public final void drawFront()
    {
        for (int i = 0; i < 16; i++) {
            // Columns are 85 apart and rows 66 apart going down. Slot 5 starts at (85, 27) and
            // after the next loop sits at (140, 62).
            this.slots.get(i).position.set(i % 4 * 85 + 10 - 10, i / 4 * -66 + 105 - 12);
        }
        for (int j = 0; j < 16; j++) {
            this.slots.get(j).position.add(55.0F, 35.0F);
        }
        int k = 0;
        if (this.stack != null) {
            k = this.stack.capacity;
        }
        // m is the row count for the capacity, and the grid shifts up by half of it in rows.
        // Capacity 6 gives m = 2 and n = 66. Capacity 0 gives m = 1, because Java truncates -1/4
        // to 0, and n = 33.
        int m = (k - 1) / 4 + 1;
        int n = (int)(m / 2.0F * 66.0F);
        for (final EnchantSlot slot : this.slots) {
            slot.position.add(0.0F, n);
        }
    }

    @Override
    protected final void initGauge(SpriteLayer spriteLayer, int i)
    {
        // A 440x200 background, opened at once and placed at origin plus the scene offset in draw.
        this.gauge = new BaseWindow(spriteLayer, i, 5, 440, 200, 1.0F, false);
        this.gauge.open();
        this.tint.copyFrom(Color.WHITE);
        this.origin.set(10.0F, 105.0F);
    }

    @Override
    public final void setStack(CardStack cardStack)
    {
        // Re-lays out the slots right away, so a new capacity takes effect before the next draw.
        super.setStack(cardStack);
        drawFront();
    }

    @Override
    public final boolean onPress(TouchPoint touch)
    {
        boolean handled = false;
        if (!this.deckPile.handleTouch(touch)) {
            // Only the first stack.size() slots, the occupied ones, are hit-tested. The first that
            // takes the touch ends the search.
            for (int i = 0; i < this.stack.size(); i++) {
                if (this.slots.get(i).handleTouch(touch)) {
                    return true;
                }
            }
            if (this.gauge.handleTouch(touch)) {
                handled = true;
            }
        }
        else
        {
            handled = true;
        }
        return handled;
    }

    @Override
    public final void draw()
    {
        this.deckPile.draw();

        // All slots up to the capacity are drawn, empty ones included.
        int j = this.stack.capacity;
        for (int i = 0; i < j; i++) {
            this.slots.get(i).draw();
        }
        if ((this.scene == null) || (this.scene.isVisible()))
        {
            offset.set(Vector2.ZERO);
            Color drawColor = (Color)GlobalState.scoreManager.obtain();
            drawColor.copyFrom(this.tint);
            if (this.scene != null)
            {
                offset.set(this.scene.getPosition2());
                drawColor.multiply(this.scene.getDrawable());
            }
            this.gauge.position.set(this.origin);
            this.gauge.position.add(offset);
            this.gauge.tint.copyFrom(drawColor);
            this.gauge.draw();
            GlobalState.scoreManager.release(drawColor);
            if (EnchantEquipManager.hasEnchantSelected()) {
                // Highlight the slot holding the currently selected enchant
                for (final EnchantSlot k : this.slots)
                {
                    // Compared by reference, so only the very same Enhancement object gets the
                    // aura.
                    if ((k.enchant != null) && (k.enchant == EnchantEquipManager.getSelectedEnchant())) {
                        ((AuraUnit)k).drawAura();
                    }
                }
            }
        }
    }
}
