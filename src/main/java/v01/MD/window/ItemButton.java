/*
 * Icon widget that, when touched, fills a MessagePopup with its stored lines at their own sizes,
 * appends an optional label at size 24 and opens it at (10, 20). addLine keeps the text and size
 * lists in step.
 */
package v01.MD.window;

import java.util.ArrayList;
import v01.MD.R;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.UiWidget;
import v01.MD.util.DebugLog;
import app.util.Vector2;

/**
 * icon button which can display a list of messages
 */
public final class ItemButton extends UiWidget {
	public String label = "";
	public MessagePopup messageBox;
	public ArrayList<String> lines;
	public ArrayList<Integer> lineSizes;

	public ItemButton(SpriteLayer r, int slot, MessagePopup mw) {
		super(r, R.drawable.mastery1_1, 0);

		offScreen = new Vector2(-5000, -5000);
		layer = slot;
		imageId = R.drawable.mastery1_1;
		messageBox = mw;
		setScale(1, 1);

		lines = new ArrayList<String>();
		lineSizes = new ArrayList<Integer>();
	}

	// ontouch event

	@Override
	public final void onTouching(TouchPoint p) {
		// Without a popup the touch is logged and dropped.
		if (messageBox == null) {
			DebugLog.log("imageButtonMD", "mWindowBasePointer null");
			return;
		}

		// set up windowbase
		messageBox.position.set(10, 20);

		// The popup is cleared only when a first line exists, so with no lines the label is
		// appended to whatever it already shows.
		for (int i = 0; i < lines.size(); i++) {
			if (i == 0) {
				messageBox.clearMessages();
				messageBox.addMessage(lines.get(0), lineSizes.get(0));
			} else {
				messageBox.addMessage(lines.get(i), lineSizes.get(i));
			}
		}

		if (!label.equals(""))
			messageBox.addMessage(label, 24);

		messageBox.open();
	}

	// onrelease event
	@Override
	public final boolean onRelease(TouchPoint p) {
		if (messageBox == null) {
			DebugLog.log("imageButtonMD", "mWindowBasePointer null");
			return false;
		}
		return super.onRelease(p);
	}

	public final void setIcon(int id) {
		imageId = id;
		// Ids of 0 or below change imageId but keep the current image.
		if (imageId > 0)
			image = TextureManager.getTexture(id).region;
	}

	public final void addLine(String txt, int size) {
		lines.add(txt);
		lineSizes.add(Integer.valueOf(size));
	}
}
