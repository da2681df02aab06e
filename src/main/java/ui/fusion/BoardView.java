/*
 * Lays out eight enchant slots for one CardStack in a four-column grid and draws a gauge window
 * alongside them. The constructor must build deckPile before createSlots, because every slot
 * receives it as its panel. setStack copies the stack's cards into the slots and re-runs the
 * layout, whose vertical shift depends on capacity. onPress and draw loop up to stack.capacity, so
 * a stack must be set first, and its capacity and size must stay at or below eight.
 */
package ui.fusion;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

public class BoardView {
	public CardStack stack;
	protected BaseWindow gauge;
	public ArrayList<EnchantSlot> slots;
	protected Renderable scene;
	protected Vector2 origin;
	protected Color tint;
	static Vector2 tmpVec = new Vector2();
	public SkillPanel deckPile;

	public BoardView(SpriteLayer R, int layer) {
		slots = new ArrayList<EnchantSlot>();
		origin = new Vector2();
		tint = new Color();

		this.deckPile = new SkillPanel(R, layer + 4);
		createSlots(R, layer);
		// This runs while stack is still null, so the first layout uses capacity 0.
		drawFront();
		initGauge(R, layer);
	}

	public void createSlots(SpriteLayer R, int layer) {
		for(int i = 0; i < 8; ++i) {
			EnchantSlot slot = new EnchantSlot(R);
			slot.layer = layer + 2;
			slot.setPanel(deckPile);
			slot.updateCollider();
			slots.add(slot);
		}

	}

	public void drawFront() {
		for(int i = 0; i < 8; ++i) {
			// Columns are 82 apart starting at x = 56, and rows go 66 down from y = 65. Slot 5
			// lands at (138, -1) before the shift.
			int xposition = ((i % 4) * 82) + 15 + 41;
			int yposition = ((i / 4) * -66) + 65 + 0;
			slots.get(i).position.set(xposition, yposition);
		}

		int capacity = 0;
		if (stack != null) {
			capacity = stack.capacity;
		}

		// Capacity 6 gives ((6 - 1) / 4 + 1) / 2 × 66 = 66. With no stack, -1 / 4 truncates to 0
		// and the shift is 33.
		--capacity;
		// Shift all slots up by half the height of the occupied rows.
		int shift = (int)((float)((capacity / 4) + 1) / 2.0F * 66.0F);
		Iterator iterator = slots.iterator();

		while(iterator.hasNext()) {
			EnchantSlot slot = (EnchantSlot)iterator.next();
			slot.position.add(0.0F, (float)shift);
		}

	}

	protected void initGauge(SpriteLayer R, int layer) {
		gauge = new BaseWindow(R, layer, 5, 450, 180, 1.0F, false);
		gauge.open();
		tint.copyFrom(Color.WHITE);
		// The gauge is placed at this origin plus the scene position each frame, and this white
		// tint is multiplied by the scene colour there.
		origin.set(15.0F, 9.0F);
	}

	public void setStack(CardStack b) {
		stack = b;
		syncSlots();
		drawFront();
	}

	public final void setParent(Renderable scene) {
		Iterator iterator = slots.iterator();

		while(iterator.hasNext()) {
			EnchantSlot slot = (EnchantSlot)iterator.next();
			slot.setParent(scene);
		}

		this.scene = scene;
	}

	public boolean onPress(TouchPoint tp) {
		deckPile.update();
		gauge.update();
		// The detail panel gets the touch first. Only if it declines are the shown slots tried in
		// order, and then the gauge.
		if (!deckPile.handleTouch(tp)) {
			for(int i = 0; i < stack.capacity; ++i) {
				EnchantSlot slot = slots.get(i);
				if (slot.handleTouch(tp)) {
					return true;
				}
			}

			if (gauge.trackTouch(tp)) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public void draw() {
		deckPile.draw();
		if (scene == null || scene.isVisible()) {
			for(int i = 0; i < stack.capacity; ++i) {
				EnchantSlot slot = slots.get(i);
				slot.draw();
			}

			tmpVec.set(Vector2.ZERO);
			// The colour is borrowed from GlobalState.scoreManager and handed back after the gauge
			// copies it, so it must not be kept past the release.
			Color c = (Color)GlobalState.scoreManager.obtain();
			c.copyFrom(tint);
			if (scene != null) {
				tmpVec.set(this.scene.getPosition2());
				c.multiply(this.scene.getDrawable());
			}

			gauge.position.set(origin);
			gauge.position.add(tmpVec);
			gauge.tint.copyFrom(c);
			gauge.draw();
			GlobalState.scoreManager.release(c);
		}
	}

	public void clearAll() {
		Iterator iterator = slots.iterator();

		while(iterator.hasNext()) {
			EnchantSlot slot = (EnchantSlot)iterator.next();
			slot.reset();
		}

	}

	protected void syncSlots() {
		// Clearing first empties the slots beyond the new card count, and then card i goes into
		// slot i.
		clearAll();

		for(int i = 0; i < stack.size(); ++i) {
			slots.get(i).setEnchant(stack.getCards().get(i));
		}

	}
}
