/*
 * Window of centered lines that closes itself. onOpened resets a frame counter and sets a flag.
 * onUpdate counts frames while the flag is set and calls startClose once the count passes
 * displayFrames. onClosed clears the flag and blanks the labels. setTitle and addMessageWithSize
 * replace the text with one line and set the limit.
 */
package v01.MD.window;

import java.util.ArrayList;
import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

/*
 * window base with text lines that closes itself after a number of frames
 */
public class MessageBox extends BaseWindow {
	private boolean closed = false;
	private ArrayList<BitmapLabel> messages;
	protected int lineHeight;
	protected float topOffset;
	public float spacing;
	public int displayFrames = 90;
	private int frameCounter = 0;
	public boolean autoClose = false;

	public MessageBox(SpriteLayer manager) {
		super(manager, 7, 0, 480, 360, 1.0f, false);
		init();
	}

	public MessageBox(SpriteLayer r, int slot, int width, int height) {
		super(r, slot, 0, width, height, 1.0f, false);
		init();

		// Overrides what init set: 30-unit lines and no top offset.
		lineHeight = 30;
		topOffset = 0;
	}

	private void init() {
		messages = new ArrayList<BitmapLabel>();

		lineHeight = 36;
		spacing = 10f;
		topOffset = 20;

		// Half of 480 and 360, which centers the default-size box; the four-argument constructor
		// keeps this offset for any size.
		position.set(GlobalState.designWidth / 2f - 240,
				GlobalState.designHeight / 2f - 180);
	}

	// remove
	public final void clear() {
		messages.clear();
	}

	// add text and update position
	public final void addLine(String t) {
		BitmapLabel msg = new BitmapLabel(renderer);
		// Text goes on the renderer's last slot.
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
		// In a 360-high box with topOffset 20, lineHeight 36 and spacing 10, three lines sit at
		// 228, 182 and 136.
		float y = (getHeight() / 2f + topOffset - lineHeight / 2f + (messages
				.size() - 1)
				* (lineHeight + spacing) / 2);
		for (int i = 0; i < messages.size(); i++)
			messages.get(i).position.y = y - i * (lineHeight + spacing);
	}

	// replace text and auto close
	public final void setTitle(String t) {
		messages.clear();
		addLine(t);
		displayFrames = 90;
	}

	/**
	 * The second argument is how many frames the box stays open.
	 */
	public final void addMessageWithSize(String txt, int frames) {
		messages.clear();
		addLine(txt);
		displayFrames = frames;
	}

	// draw
	@Override
	public void drawMessages() {
		for (BitmapLabel m : messages) {
			m.draw(Vector2.ZERO);
		}
	}

	// on window open event
	@Override
	public final void onOpened() {
		frameCounter = 0;
		closed = true;
	}

	// close window
	@Override
	public final void onClosed() {
		frameCounter = 0;
		closed = false;
		// clear text
		for (BitmapLabel m : messages)
			m.setTextAndRefresh("");
	}

	// update
	@Override
	public final void onUpdate() {
		if (closed) {
			frameCounter++;
			// Strictly greater: with 90 the close starts on the 91st update after opening.
			if (frameCounter > displayFrames) {
				startClose();
			}
		}
	}
}
