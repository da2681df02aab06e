/*
 * A 4x4 grid of PulseUnit slots showing the enchants of the source CardStack, used by
 * FusionWindow2 to mark enchants for deletion. syncSlots empties every slot, loads enchants in
 * stack order and shifts the grid vertically by the row count. A touched slot that reports pressed
 * is toggled in the window's selection.
 */
package ui.fusion;

import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;

public final class FusionSlotGrid extends BoardView
{
    public CardStack source;
    private FusionWindow2 fusionWindow;

    public FusionSlotGrid(SpriteLayer spriteLayer, int i, FusionWindow2 fusionWindow)
    {
        super(spriteLayer, i);
        this.fusionWindow = fusionWindow;
    }

    @Override
    public final void createSlots(SpriteLayer spriteLayer, int i)
    {
        for (int k = 0; k < 16; k++)
        {
            PulseUnit slot = new PulseUnit(spriteLayer);
            slot.layer = i + 1;
            slot.setPanel(this.deckPile);
            this.slots.add(slot);
        }
    }

    @Override
    public final void drawFront()
    {
        for (int i = 0; i < 16; i++) {
            // Columns are 85 apart and rows 75 apart going down. Slot 6 sits at (185, 75).
            this.slots.get(i).position.set(i % 4 * 85 + 15, i / 4 * -75 + 150);
        }
    }

    @Override
    public final void clearAll()
    {
        for (final EnchantSlot slot : this.slots) {
            ((PulseUnit)slot).reset();
        }
    }

    @Override
    public final void syncSlots()
    {
        clearAll();
        for (int i = 0; i < this.source.size(); i++) {
            // Fills slots in stack order, so the source must hold at most 16 enchants.
            this.slots.get(i).setEnchant(this.source.getCards().get(i));
        }
        int j = (this.source.size() - 1) / 4 + 1;
        // Shift is half the row count times 75: 5 cards give 2 rows and 75 units. It adds to the
        // current positions, and only drawFront resets them.
        int k = (int)(j / 2.0F * 75.0F);
        for (final EnchantSlot slot : this.slots) {
            slot.position.add(0.0F, k);
        }
    }

    @Override
    public final boolean onPress(TouchPoint touch)
    {
        boolean handled = false;
        // The deck pile is updated before it is offered the touch.
        this.deckPile.update();
        if (!this.deckPile.handleTouch(touch)) {
            for (int i = 0; i < this.source.size(); i++) {
                if (this.slots.get(i).handleTouch(touch))
                {
                    if (this.slots.get(i).pressed) {
                        this.fusionWindow.toggleMaterial((PulseUnit)this.slots.get(i));
                    }
                    handled = true;
                    break;
                }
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
        // Only occupied slots are drawn.
        for (int i = 0; i < this.source.size(); i++) {
            this.slots.get(i).draw();
        }
    }
}
