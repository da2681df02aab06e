/*
 * Holds OptionButtons in the order they registered, with the index of the chosen one in selected.
 * select and setSelected both walk the list, setting pressed on the match and clearing it on every
 * other button. draw parents each button to the shared background before drawing it, and
 * dispatchTouch offers a touch to the buttons in order until one handles it.
 */
package v01.MD.battle.button;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import app.util.Renderable;

//択一式ボタンのグループ
public final class OptionGroup {
	private Renderable background;
	private ArrayList<OptionButton> buttons;
	/**
	 * Starts at 0 even before any button is pressed. select leaves it unchanged when the button is
	 * not in the list.
	 */
	private int selected;

public OptionGroup()
//======================================================================
{
	this.buttons = new ArrayList<OptionButton>();
	this.selected = 0;
}
 // end of constructor()
 // ============================================================

public final void
addButton(OptionButton newButton)
//======================================================================
{
	this.buttons.add(newButton);
}
// end of addButton()
// ============================================================

public final OptionButton
getButton(int index)
//======================================================================
{
	// Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
	return this.buttons.get(index);
}
// end of getButton()
// ============================================================

public final int
size()
//======================================================================
{
	return this.buttons.size();
}
// end of size()
// ============================================================

public final void
draw()
//======================================================================
{
	for(OptionButton btn : this.buttons)
	{
		// The parent is set again on every draw, so a background set later takes effect on the
		// next draw.
		btn.setParent(background);
		btn.draw();
	}
}
// end of draw()
// ============================================================

public final boolean
dispatchTouch(TouchPoint vTouch)
//================================================================
{
	for (OptionButton btn : this.buttons)
	{
		// Earlier buttons win: the first one to handle the touch stops the loop, and later buttons
		// never see it.
		if (btn.handleTouch(vTouch))
			return true;
	}
	return false;
}

//============================================================
//  GettersAndSetters
//============================================================

public final void
setBackground(Renderable background)
//================================================================
{
	this.background = background;
}
// end of setBackground()

public final void
setSelected(int position)
//================================================================
{
	// The index is stored without a range check; an index past the end clears pressed on every
	// button while selected still holds it. Example: with three buttons, setSelected(1) presses
	// only the second.
	selected = position;

	for(int i = 0; i < this.buttons.size(); ++i)
	{
		if(i == position)
		{
			//選択中を示す
			this.buttons.get(i).pressed = true;
		}
		else
		{
			this.buttons.get(i).pressed = false;
		}
	}
}
// end of setSelected()
// ============================================================

public final void
select(OptionButton button)
//================================================================
{
	for(int i = 0; i < this.buttons.size(); ++i)
	{
		// Buttons are matched by identity.
		if(buttons.get(i) == button)
		{
			//選択中を示す
			buttons.get(i).pressed = true;
			selected = i;
		}
		else
		{
			buttons.get(i).pressed = false;
		}
	}
}
// end of select()
// ============================================================

public final int
getSelected()
//================================================================
{
	return selected;
}
// end of getSelected()
// ============================================================

public final void
setScale(float scale)
//======================================================================
{
	for(OptionButton btn : buttons)
	{
		btn.setScale(scale, scale);
	}
}
// end of setScale()
// ============================================================

public final void
playCursorSound()
//======================================================================
{
	// Every button in the group gets the same press sound.
	for(OptionButton btn : buttons)
		btn.setPressSound(R.raw.se_mm_cursor36);
}
// end of playCursorSound()
// ============================================================
}
