/*
 * Works out which items of a list fall inside the visible window for a scroll offset, where the
 * list is kept in descending order of offScreen.y. The inclusive bounds are stored in firstIndex
 * and lastIndex. Each computeRange binary-searches for the window's top and for its bottom less
 * margin, then widens each bound over neighbouring items that share the same y. offsetItems,
 * hasHit and updateItems walk only that range, so computeRange must run on the same list first.
 */
package app.util;

import java.util.ArrayList;

import app.core.GlobalState;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.UiWidget;

public final class VisibleRange {
	public int firstIndex;
	public int lastIndex;
    /**
     * Extra distance below the window searched for the last index, so items just past the bottom
     * are included.
     */
    public int margin = 96;
	
	public final void computeRange(final ArrayList<BattleItem> battleItems, final int love_offset, final int heightPer2)
	{
		// Top of the window in item coordinates: with designHeight 800 and offset 200, the search
		// looks for y 600.
		final int v4 = -love_offset + (int)GlobalState.designHeight;
		final int size;
		// An empty list returns early and leaves the previous bounds unchanged.
		if((size = battleItems.size()) == 0) {
			return;
		}
		this.firstIndex = findIndex(battleItems, v4);
		if(this.firstIndex < 0) {
			this.firstIndex = 0;
		}
		// The search returns the last probed index rather than an exact match, so an item already
		// below the top steps back one toward larger y.
		if(battleItems.get(this.firstIndex).offScreen.y < v4) {
			--this.firstIndex;
		}
		int v3 = 0;
		// Walks back while the earlier item has the same y, up to 10 steps, and stops on the first
		// item of that row. In this order an earlier item never has a smaller y. For y values 400,
		// 300, 300 with firstIndex 2, the walk ends at 1.
		while(v3 < 10) {
			--this.firstIndex;
			if(this.firstIndex < 0) {
				this.firstIndex = 0;
				break;
			}
			if((int)battleItems.get(this.firstIndex).offScreen.y <= (int)battleItems.get(this.firstIndex + 1).offScreen.y) {
				++v3;
			}
			else {
				++this.firstIndex;
				break;
			}
		}
		// The window's bottom is its top minus designHeight, and the search goes a further margin
		// lower.
		this.lastIndex = findIndex(battleItems, (int)(v4 - GlobalState.designHeight) - this.margin);
		if(this.lastIndex < 0) {
			this.lastIndex = 0;
		}
		if(this.lastIndex >= size) {
			this.lastIndex = size - 1;
		}
		v3 = 0;
		// Mirrors the backward walk, extending over following items with the same y.
		while(v3 < 10) {
			++this.lastIndex;
			if(this.lastIndex >= size) {
				this.lastIndex = size - 1;
				break;
			}
			if((int)battleItems.get(this.lastIndex).offScreen.y >= (int)battleItems.get(this.lastIndex - 1).offScreen.y) {
				++v3;
			}
			else {
				--this.lastIndex;
				break;
			}
		}
		if(this.lastIndex <= this.firstIndex) {
			// When designHeight / heightPer2 is not negative, the added term is at least size, so
			// the clamp below gives size - 1 and shows everything from firstIndex on. A heightPer2
			// of 0 throws ArithmeticException.
			this.lastIndex = this.firstIndex + ((int)GlobalState.designHeight / heightPer2 + 1) * size;
		}
		if(this.lastIndex >= size) {
			this.lastIndex = size - 1;
		}
		if(this.lastIndex < 0) {
			this.lastIndex = 0;
		}
	}
	
	//Target Binary Search
	private static int findIndex(final ArrayList<BattleItem> hand, final int target) {
		// Searches a descending list, so a y at or below the target moves the search toward lower
		// indices. It returns the match or the last mid probed, and -1 only for an empty list.
		int high = hand.size() - 1;
		int low = 0;
		int mid = -1;
		
		while(low <= high) {
			mid = (low + high) / 2;
			final int card = (int)(hand.get(mid)).offScreen.y;
			if(card == target) {
				break;
			}
			if (card <= target) {
				high = mid - 1;
			} else {
				low = mid + 1;
			}
		}
		return mid;
	}
	
	/**
	 * Same steps as the BattleItem version, with 130 in place of heightPer2.
	 */
	public final void computeRange(final ArrayList<UiWidget> list, final int n) {
		final int v4 = -n + (int)GlobalState.designHeight;
		final int size;
		if((size = list.size()) == 0) {
			return;
		}
		this.firstIndex = findIndex2(list, v4);
		if(this.firstIndex < 0) {
			this.firstIndex = 0;
		}
		if(list.get(this.firstIndex).offScreen.y < v4) {
			--this.firstIndex;
		}
		int v3 = 0;
		while(v3 < 10) {
			--this.firstIndex;
			if(this.firstIndex < 0) {
				this.firstIndex = 0;
				break;
			}
			if((int)list.get(this.firstIndex).offScreen.y <= (int)list.get(this.firstIndex + 1).offScreen.y) {
				++v3;
			}else {
				++this.firstIndex;
				break;
			}
		}
		this.lastIndex = findIndex2(list, (int)(v4 - GlobalState.designHeight) - this.margin);
		if(this.lastIndex < 0) {
			this.lastIndex = 0;
		}
		if(this.lastIndex >= size) {
			this.lastIndex = size - 1;
		}
		v3 = 0;
		while(v3 < 10) {
			++this.lastIndex;
			if(this.lastIndex >= size) {
				this.lastIndex = size - 1;
				break;
			}
			if((int)list.get(this.lastIndex).offScreen.y >= (int)list.get(this.lastIndex - 1).offScreen.y) {
				++v3;
			}else {
				--this.lastIndex;
				break;
			}
		}
		if(this.lastIndex <= this.firstIndex) {
			this.lastIndex = this.firstIndex + ((int)GlobalState.designHeight / 130 + 1) * size;
		}
		if(this.lastIndex >= size) {
			this.lastIndex = size - 1;
		}
		if(this.lastIndex < 0) {
			this.lastIndex = 0;
		}
	}
	
	private static int findIndex2(final ArrayList<UiWidget> array, final int n) {
		int high = array.size() - 1;
		int low = 0;
		int mid = -1;
		while(low <= high) {
			mid = (low + high) / 2;
			final int n3 = (int)array.get(mid).offScreen.y;
			if(n3 == n) {
				break;
			}if(n3 <= n) {
				high = mid - 1;
			}else {
				low = mid + 1;
			}
		}
		return mid;
	}
	
	public final void offsetItems(final ArrayList<BattleItem> list, final int n) {
		if(list.size() > 0) {
			// Moves each item in range to its offScreen spot, shifted by n in y.
			for(int i = this.firstIndex; i < this.lastIndex + 1; ++i) {
				final BattleItem v2 = list.get(i);
				v2.position.x = v2.offScreen.x;
				v2.position.y = v2.offScreen.y + n;
			}
		}
	}
	
	//iPoint is TouchPoint Object
	int endIndex;
	private TouchPoint iPoint;
	public final boolean hasHit(final ArrayList<BattleItem> list) {
		boolean b = false;
		if(list.size() > 0) {
			// Only the first touch point is tested, and the first item that handles it ends the
			// loop, so later items never see that touch.
			iPoint = TouchInput.points[0];
			for(int i = this.firstIndex; i < this.lastIndex + 1; ++i) {
				if((list.get(i)).handleTouch(iPoint)) {
					b = true;
					break;
				}
			}
		}
		return b;
	}
	
	public final void updateItems(final ArrayList<BattleItem> list) {
		if(list.size() > 0 && list.size() > this.firstIndex) {
			this.endIndex = this.lastIndex + 1;
			// Caps the exclusive end at the list size, so a range left over from a longer list
			// does not overrun; a firstIndex at or past the size skips drawing.
			if(list.size() <= this.endIndex) {
				this.endIndex = list.size();
			}
			for(int i = this.firstIndex; i < this.endIndex; ++i) {
				list.get(i).draw();
			}
		}
	}
}
