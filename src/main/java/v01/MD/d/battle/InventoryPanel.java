/*
 * Inventory side of the equipment screen: a horizontally scrolled two-row grid of EquipItem
 * widgets plus one detail dialog. slotPosition gives each cell's unscrolled position, and
 * updateScroll sizes the scroll range from the number of unequipped items. detach shifts the items
 * by the scroller and refreshes the dialog and scroller. draw updates the scroller, draws the
 * items, then draws the dialog. The selection is the selected field plus each item's highlighted
 * flag.
 */
package v01.MD.d.battle;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.GlobalState;
import app.game.task.PagedSwipeScroller;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import v01.MD.dungeon.EnchantDialog;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import v01.MD.ad.sparkle.MathHelper;

public final class InventoryPanel
{
    public EquipItem selected;
    /**
     * Cell step: 100 units per column and 80 between the rows.
     */
    public Vector2 size = new Vector2(100.0F, 80.0F);
    final Vector2 startOffset = new Vector2(40.0F, 20.0F);
    /**
     * Holds the maximum scroll distance set by updateScroll, not the current position.
     */
    float scrollY = 0.0F;
    SpriteLayer layer;
    int capacity;
    EnchantDialog view;
    PagedSwipeScroller scroller;
    ArrayList<EquipItem> items;

    public InventoryPanel(SpriteLayer paramSpriteLayer)
    {
        this.layer = paramSpriteLayer;
        this.capacity = 10;
        this.view = new EnchantDialog(this.layer, 13, new InventoryResetListener(this), false);
        this.view.hideSelectButton();
        this.scroller = new PagedSwipeScroller(this.layer, (int)GlobalState.designWidth);
        this.scroller.scrollTo((int)GlobalState.designWidth);
        this.items = new ArrayList();
        int j = (int)GlobalState.designWidth + 0;
        this.scroller.setButtonPositions(j);
        this.scroller.resetMargin();
        this.view.onClosed();
    }

    // items are laid out in two rows, filling columns from left to right
    public final Vector2 slotPosition(int paramInt)
    {
        Vector2 localVector2 = new Vector2(this.startOffset);
        // Odd indices go to the top row at y 40 and even ones to y 120, with x = 40 + 100 * (index
        // / 2). For example, index 3 gives (140, 40) and index 4 gives (240, 120).
        if (paramInt % 2 == 1)
          localVector2.y += 20.0F;
        else {
            localVector2.y += this.size.y + 20.0F;}
        localVector2.x += paramInt / 2 * this.size.x;
        return localVector2;
    }

    public final void updateScroll()
    {
        int i = 0;
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext())
        {
            EquipItem localEquipItem = (EquipItem)localIterator.next();
            // Every item needs an owner here; only items with slot value -1 are counted.
            if (localEquipItem.owner.slot.getValue() == -1) {
                i++;
            }
        }

        // (i + 1) / 2 is the column count. With designWidth 800, 19 items give 10 columns and 1000
        // - 800 + 50 = 250, while 5 items give a negative value that the clamp raises to 0.
        this.scrollY = ((i + 1) / 2 * this.size.x - GlobalState.designWidth + 50.0F);
        this.scrollY = MathHelper.clamp(this.scrollY, 0.0F, this.scrollY);
        this.scroller.setRange(0, (int)this.scrollY);
    }

    public final boolean contains(TouchPoint paramTouchPoint)
    {
        return (this.view.handleTouch(paramTouchPoint)) || (this.view.trackTouch(paramTouchPoint));
    }

    public final boolean handleItemTouch(TouchPoint paramTouchPoint)
    {
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext())
        {
            EquipItem localEquipItem = (EquipItem)localIterator.next();
            // The first item that handles the touch wins; later items are not tested.
            if (localEquipItem.handleTouch(paramTouchPoint)) {
                return true;
            }
        }
        return false;
    }

    public final void handleScrollTouch(TouchPoint paramTouchPoint)
    {
        this.scroller.handleTouch(paramTouchPoint);
    }

    public final void detach()
    {
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext()) {
            ((EquipItem)localIterator.next()).detach();
        }

        this.view.update();
        this.scroller.refreshButtons();
    }

    public final void draw()
    {
        this.scroller.update();
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext()) {
            ((EquipItem)localIterator.next()).draw();
        }

        this.view.draw();
    }

    public final void close()
    {
        this.view.startClose();
    }

    public final void clearSelection()
    {
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext()) {
            ((EquipItem)localIterator.next()).highlighted = false;
        }

        this.selected = null;
    }

    public final void refreshMessages()
    {
        this.view.updateMessages();
    }

    public final void removeItem(EquipItem paramEquipItem)
    {
        // Removes the widget from this list only; the skill stays in EquipmentRegistry.
        this.items.remove(paramEquipItem);
    }

    public final void setRefreshAction(ClickAction paramClickAction)
    {
        this.view.refreshAction = paramClickAction;
    }

    public final void setExtraAction(ClickAction paramClickAction)
    {
        this.view.extraAction = paramClickAction;
    }
}
