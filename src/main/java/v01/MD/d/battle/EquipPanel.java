/*
 * Equip-slot side of the screen: it owns the slot list and one detail dialog, built with a
 * ResetListener that drops the selection and given EquipListener as its close action. Input and
 * drawing are passed to the dialog and the slots. The selection is a single slot plus per-slot
 * highlight flags.
 */
package v01.MD.d.battle;

import java.util.ArrayList;
import java.util.Iterator;

import app.text.draw.SpriteLayer;
import v01.MD.util.DebugLog;
import v01.MD.dungeon.EnchantDialog;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;

public final class EquipPanel
{
  public EquipSlot selected;
  public boolean dragging = false;
	ArrayList<EquipSlot> slots;
	EnchantDialog view;

	public EquipPanel(SpriteLayer paramSpriteLayer)
	{
		this.slots = new ArrayList();
		this.view = new EnchantDialog(paramSpriteLayer, 13, new ResetListener(this), false);
		this.view.closeAction = new EquipListener(this);
		this.view.hideExtraButton();
	}

	public final void update()
	{
		this.view.update();
	}

	public final boolean tryEquip(TouchPoint paramTouchPoint)
	{
		Iterator localIterator = this.slots.iterator();
		while (localIterator.hasNext()) {
			// Stops at the first slot that handles the touch, so later slots never see it.
			if (((EquipSlot)localIterator.next()).handleTouch(paramTouchPoint))
			{
				DebugLog.log("equip aaaa");
				return true;
			}
		}
		return false;
	}

	public final boolean isTouching(TouchPoint paramTouchPoint)
	{
		// Because of short-circuiting, trackTouch runs only when handleTouch declined the touch.
		return (this.view.handleTouch(paramTouchPoint)) || (this.view.trackTouch(paramTouchPoint));
	}

	public final void draw()
	{
		this.view.draw();
		Iterator localIterator = this.slots.iterator();
		while (localIterator.hasNext()) {
			((EquipSlot)localIterator.next()).draw();
		}
	}

	public final void render()
	{
		// This only starts closing the dialog; nothing is drawn here.
		this.view.startClose();
	}

	public final void startPulses()
	{
		Iterator localIterator = this.slots.iterator();
		while (localIterator.hasNext()) {
			((EquipSlot)localIterator.next()).startPulse();
		}
	}

	public final void clearHighlights()
	{
		// Unlike clearSelection, this leaves the selected slot in place.
		Iterator localIterator = this.slots.iterator();
		while (localIterator.hasNext()) {
			((EquipSlot)localIterator.next()).highlighted = false;
		}
	}

	public final void clearSelection()
	{
		Iterator localIterator = this.slots.iterator();
		while (localIterator.hasNext()) {
			((EquipSlot)localIterator.next()).highlighted = false;
		}
		if (this.selected != null) {
			this.selected = null;
		}
	}

	public final void show()
	{
		this.view.updateMessages();
	}

	public final void setCloseAction(ClickAction paramClickAction)
	{
		this.view.closeAction = paramClickAction;
	}

	public final void setRefreshAction(ClickAction paramClickAction)
	{
		this.view.refreshAction = paramClickAction;
	}
}
