/*
 * Row of TabItem buttons held in an OptionGroup; performing a tab calls back into select. Each
 * frame the caller uses updateItems to animate pressed tabs, enterItems to pass the first touch to
 * the group, and hideItems to draw it. consumeSelection hands out a chosen index once. The panel
 * is set as the group's background and reports a fixed position, a new white color on each call,
 * and always-visible.
 */
package v01.MD.ad.tab;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.OptionButton;
import v01.MD.battle.button.OptionGroup;

public final class TabPanel implements Renderable {
	public static final float PANEL_WIDTH = GlobalState.designHeight - 50f;
	public int selectedIndex;
	public int pendingIndex;
	private SpriteLayer renderer;
	private int kind;
	private OptionGroup items;
	private boolean retracted = false;
	private int itemSpacing = 155;
	private float scale = 0.7f;
	private Vector2 position;
	private boolean inputLocked;
	
	public TabPanel(SpriteLayer renderer, int kind, int itemSpacing,
			float scale) {
		this.renderer = renderer;
		this.kind = kind;
		this.items = new OptionGroup();
		// pendingIndex starts at 0, so the first consumeSelection returns tab 0 even before any
		// tap.
		this.pendingIndex = 0;
		this.items.setSelected(0);
		this.items.setBackground(this);
		this.position = new Vector2(240, PANEL_WIDTH);
		this.itemSpacing = itemSpacing;
		this.scale = scale;
		TabItem.configureHighlight();
	}

	public final void addItem(int releaseId, int index) {
		TabItem item = new TabItem(this.renderer, this.kind,
				releaseId, this.items, index, this);
		// Every call lays out all buttons again at x = 10 + itemSpacing*i, so with spacing 155 the
		// third tab (i=2) sits at 320.
		for(int i=0; i<this.items.size(); ++i) {
			OptionButton b = this.items.getButton(i);
			b.position.x = 10f + this.itemSpacing * i;
			b.position.y = -15f;
			b.collider.offsetX = 12.5f;
			// Only the button that is last at the time of this call gets the extra 25 of collider
			// height.
			if(i == this.items.size()-1) {
				b.collider.height += 25f;
			}
		}
		this.items.setScale(this.scale);
		item = (TabItem)this.items.getButton(this.items.size()-1);
		item.setPressSound(R.raw.se_mm_push38);
		item.loadImage();
	}

	public final void updateItems() {
		int i;
		OptionButton item;
		for(i=0; i<this.items.size(); ++i) {
			// A pressed tab's y drops by 5 per call from -15 until it reaches -60 (9 calls), which
			// marks the panel retracted; it then climbs back to -40 in 4 calls. Unpressed tabs
			// return to -15.
			if(this.items.getButton(i).pressed) {
				item = this.items.getButton(i);
				if(this.retracted) {
					if(item.position.y < -40f) {
						item.position.y += 5f;
					}
				} else {
					item.position.y -= 5f;
					if(item.position.y <= -60f) {
						this.retracted = true;
					}
				}
			} else {
				item = this.items.getButton(i);
				if(item.position.y < -15f) {
					item.position.y += 5f;
				}
			}
		}
		TabItem.highlightRenderer.update();
	}

	public final void enterItems() {
		if(!this.inputLocked) {
			this.items.dispatchTouch(TouchInput.points[0]);
		}
	}

	public final void hideItems() {
		this.items.draw();
	}
	
	/**
	 * Returns the pending index and clears it to -1, so each selection is reported once.
	 */
	public final int consumeSelection() {
		int index = this.pendingIndex;
		this.pendingIndex = -1;
		return index;
	}
	
	public final void select(int index) {
		this.retracted = false;
		this.selectedIndex = index;
		this.pendingIndex = index;
		// select(-1) clears both indices without changing the group's selected button.
		if(index != -1) {
			this.items.setSelected(index);
		}
	}

	public final OptionGroup getItems() {
		return this.items;
	}
	@Override
	public final Vector2 getPosition2() {
		return this.position;
	}
	
	public final void setPosition(Vector2 position) {
		this.position.set(position);
	}
	@Override
	public final Color getDrawable() {
		return new Color(Color.WHITE);
	}
	@Override
	public final boolean isVisible() {
		return true;
	}
	
	public final void lockInput() {
		this.inputLocked = true;
	}
	
	public final void unlockInput() {
		this.inputLocked = false;
	}

	/**
	 * Needs at least four items, since it casts the button at index 3.
	 */
	public final void highlightItemThree() {
		((TabItem)this.items.getButton(3)).highlighted = true;
	}
	
	public final void clearHighlights() {
		for(int i=0; i<this.items.size(); ++i) {
			((TabItem)this.items.getButton(i)).highlighted = false;
		}
	}
}
