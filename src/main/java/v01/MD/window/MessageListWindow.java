/*
 * Notice window whose single ok button starts closing the window and then runs an optional
 * listener. Lines are stacked and centered like the other message windows. Closing blanks their
 * text, but the labels stay until clear or replaceText.
 */
package v01.MD.window;

import java.util.ArrayList;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.ChainButton;
import app.util.Vector2;

public final class MessageListWindow extends BaseWindow {
	ClickAction listener;
	private ArrayList<BitmapLabel> messages;

	private int lineHeight = 36;
	public float spacing = 10f;

	// constructor
	public MessageListWindow(SpriteLayer r, int slot) {
		super(r, slot, 0, 480, 360, 1.0f, false);

		messages = new ArrayList<BitmapLabel>();

		// ok button
		addOkButton(new ClickAction() {
			@Override
			public final void perform() {
				startClose();
				// The close starts even when no listener is set.
				if (listener != null) {
					listener.perform();
				}
			}
		});
	}

	// remove all lines
	public final void clear() {
		messages.clear();
	}

	// add line
	public final void addLine(String t) {
		// create bitmaplabel
		BitmapLabel msg = new BitmapLabel(renderer);
		msg.depth = renderer.getSlotCount() - 1;
		msg.fontSize = lineHeight;
		msg.alignCenter = true;
		msg.outlineColor.copyFrom(Color.WHITE);
		msg.setVisibilityProvider(this);
		msg.setText(t);
		msg.italic = true;
		msg.bold = true;
		msg.setScale(getWidth() - 20);

		// add msg to view and list
		messages.add(msg);

		// set position
		msg.position.x = getWidth() / 2f;
		// Fixed 20-unit top offset; in a 360-high box one line sits at 182.
		float y = 20 + getHeight() / 2f - lineHeight / 2f
				+ (messages.size() - 1) * (lineHeight + spacing) / 2;

		for (int i = 0; i < messages.size(); i++)
			messages.get(i).position.y = y - i * (lineHeight + spacing);
	}

	// replace
	public final void replaceText(String t) {
		messages.clear();
		addLine(t);
	}

	// switch to smaller text
	public final void useSmallLines() {
		// Only font sizes change: existing lines keep the 46-unit step until the next addLine
		// re-stacks all of them 38 apart.
		lineHeight = 28;
		for (BitmapLabel m : messages)
			m.fontSize = lineHeight;
	}

	// set listener
	public final void setListener(ClickAction c) {
		listener = c;
	}

	// draw
	@Override
	public final void drawMessages() {
		for (BitmapLabel m : messages) {
			m.draw(Vector2.ZERO);
		}
	}

	// close
	@Override
	public final void onClosed() {
		for (BitmapLabel m : messages) {
			m.setTextAndRefresh("");
		}
	}

	// expose the ok button
	@Override
	public final ChainButton getOkButton() {
		return okButton;
	}
}
