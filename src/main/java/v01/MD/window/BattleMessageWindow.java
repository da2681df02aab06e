/*
 * Confirmation window of centered bold italic lines with ok and cancel buttons, centered as a 640
 * by 400 box. Text enters through replaceText or addMessage, and both end in addStyledMessage,
 * which re-stacks every line. Opening makes it opaque and active. Closing blanks the labels but
 * keeps them.
 */
package v01.MD.window;

import java.util.ArrayList;
import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;
import v01.MD.input.ClickAction;
import app.util.Vector2;

public final class BattleMessageWindow extends BaseWindow {
	private int lineHeight = 36;
	public float spacing = 10f;
	public boolean active2 = false;
	private ArrayList<BitmapLabel> lines;

	public BattleMessageWindow(SpriteLayer r, int slot, String txt,
			ClickAction okAction, ClickAction cancelAction) {
		super(r, slot, 0, 640, 400, 1.0f, false);

		renderer = r;
		position = new Vector2();
		position.set(-5000, -5000);
		active = false;
		tint = new Color(Color.WHITE);
		tint.alpha = 0.0f;

		layer = slot;

		addOkButton(okAction);
		addCancelButton(cancelAction);

		lines = new ArrayList<BitmapLabel>();

		// line height & spacing
		lineHeight = 36;
		spacing = 10f;

		// replaceText must come after lines is created above, since it clears and appends to that
		// list.
		replaceText(txt);

		// position
		position.set(GlobalState.designWidth / 2f - 320,
				GlobalState.designHeight / 2f - 200);

		stayOnScreen = true;

	}

	// add line

	public final void addMessage(String txt) {
		// Goes one slot above the window's layer while the layer is below the renderer's last slot
		// minus one; e.g. layer 5 with last slot 8 gives 6, and layer 7 stays 7.
		int slot = layer;

		// sub layer +1
		if (slot < renderer.getLastSlot() - 1) {
			slot++;
		}

		addStyledMessage(txt, 36, slot, Color.WHITE, Color.NAVY);
	}

	public final void addMessage(String txt, int fontSize) {
		// Always slot 7, whatever the window's layer.
		addStyledMessage(txt, fontSize, 7, Color.WHITE, Color.NAVY);
	}

	public final void addStyledMessage(String txt, int fontSize, int slot,
			Color textColor, Color shadowColor) {
		BitmapLabel msg = new BitmapLabel(renderer);

		msg.depth = slot;
		msg.fontSize = fontSize;
		msg.alignCenter = true;
		msg.outlineColor.copyFrom(Color.WHITE);
		msg.setVisibilityProvider(this);
		msg.setText(txt);
		msg.italic = true;
		msg.bold = true;
		msg.setScale(getWidth() - 20);
		msg.color.copyFrom(textColor);
		msg.shadowColor.copyFrom(shadowColor);

		// highlight
		if (containsHighlight(txt)) {
			msg.color.copyFrom(Enhancement.highlightColor);
		}
		addEffect(msg);
		lines.add(msg);

		// set position
		float x = getWidth() / 2f;
		msg.position.x = x;

		// Lines stack downward, one lineHeight plus spacing apart, centered on the single-line
		// spot; with a height of 400 one line sits at 202, and two lines sit at 225 and 179.
		float y = (getHeight() / 2f + 20 - lineHeight / 2f + (lines.size() - 1)
				* (lineHeight + spacing) / 2);

		for (int i = 0; i < lines.size(); i++)
			lines.get(i).position.y = y - i * (lineHeight + spacing);
	}

	// set new text
	public final void replaceText(String txt) {
		// Clearing first means the text is always laid out as a single line on the window's own
		// layer.
		clear();
		int lastSlot = renderer.getLastSlot();

		// add line
		addStyledMessage(txt, 36, layer, Color.WHITE, Color.NAVY);
	}

	public final void clear() {
		effects.clear();
		lines.clear();
	}

	// highlight
	public static boolean containsHighlight(String txt) {
		// Needs a '[' together with 次 or 現在; a '[' alone does not highlight.
		return (txt.contains("[") && (txt.contains("次") || txt.contains("現在")));
	}

	public final void setConfirmAction(ClickAction ca) {
		// Replaces the action of the button that addOkButton made in the constructor.
		okButton.clickAction = ca;
	}

	public final void setCancelAction(ClickAction ca) {
		cancelButton.clickAction = ca;
	}

	// draw
	@Override
	public final void drawMessages() {

	}

	// open
	@Override
	public final void onOpened() {
		tint.alpha = 1f;
		active = true;
	}

	// close
	@Override
	public final void onClosed() {
		active = false;

		for (BitmapLabel m : lines) {
			// The labels stay in the list, so a later addMessage stacks below the blanked lines
			// until replaceText or clear runs.
			m.setTextAndRefresh("");
		}
	}

	@Override
	public final void onUpdate() {

	}
}
