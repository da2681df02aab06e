/*
 * Shows a CardStack as a vertical list of five HandSlotGroup rows that all share one SkillPanel at
 * layer 7 for details. setStack fills the first size() rows and switches every row's slot
 * visibility together. setTop and setScene pass positioning and the parent on to each row.
 * updateAll draws the panel and then the first capacity rows, so a stack must be set before it
 * runs, and its capacity and size must not exceed five.
 */
package ui.fusion;

import java.util.ArrayList;
import java.util.Iterator;

import app.text.draw.SpriteLayer;
import app.util.Renderable;
import app.util.Vector2;
import app.game.task.SwipeScroller;

public final class HandPanel {

	public CardStack stack;
	public SkillPanel deckPile;
	protected Renderable scene;
	public ArrayList<HandSlotGroup> slots;

	public HandPanel(SpriteLayer R, SwipeScroller scroller) {
		deckPile = new SkillPanel(R, 7);
		slots = new ArrayList();

		for (int i = 0; i < 5; ++i) {

			// Rows start at (10, 0) and step down 80 units each.
			HandSlotGroup group = new HandSlotGroup(R, new Vector2(10.0F, -80 * i), scroller, deckPile);

			slots.add(group);
		}

	}

	public final void setStack(CardStack b, boolean presentAll) {
		stack = b;
		// Clearing first blanks the rows beyond the new card count.
		clearStack();

		for (int i = 0; i < stack.size(); ++i) {
			((HandSlotGroup) slots.get(i)).setStack(stack.getCards().get(i));
		}

		Iterator iterator = slots.iterator();

		while (iterator.hasNext()) {
			HandSlotGroup group = (HandSlotGroup) iterator.next();
			group.setEnabled(presentAll);
		}

	}

	public final void clearStack() {
		Iterator iterator = slots.iterator();

		while (iterator.hasNext()) {
			HandSlotGroup group = (HandSlotGroup) iterator.next();
			group.clearStack();
		}

	}

	public final void setTop(float yShift) {
		// With yShift 100, row 0 gets offset 70 and row 2 gets -90. Each row then adds its own
		// per-element y offsets.
		float baseShift = yShift - 30.0F;
		int i = 0;
		Iterator iterator = slots.iterator();

		while (iterator.hasNext()) {
			HandSlotGroup group = (HandSlotGroup) iterator.next();
			group.setOffsetY(baseShift - (i * 80));
			++i;
		}

	}

	public final void setScene(Renderable scene) {
		Iterator iterator = slots.iterator();

		while (iterator.hasNext()) {
			HandSlotGroup group = (HandSlotGroup) iterator.next();
			group.setTarget(scene);
		}

		this.scene = scene;
	}

	public final void updateSlots() {
		Iterator iterator = slots.iterator();

		while (iterator.hasNext()) {
			HandSlotGroup group = (HandSlotGroup) iterator.next();
			group.hide();
		}

	}

	public final void updateAll() {
		deckPile.draw();
		if (scene == null || scene.isVisible()) {
			for (int i = 0; i < stack.capacity; ++i) {
				((HandSlotGroup) slots.get(i)).refresh();
			}
		}
	}

	public final void showAll() {
		Iterator iterator = slots.iterator();

		while (iterator.hasNext()) {
			HandSlotGroup group = (HandSlotGroup) iterator.next();
			group.show();
		}

	}
}
