/*
 * Translucent 640 by 80 banner on slot 3 showing one bold title. showTitle empties the inherited
 * lines, sets how many frames the box stays open and builds the title label. drawMessages draws
 * this class's own lines list, then the title.
 */
package v01.MD.window;

import java.util.ArrayList;
import java.util.HashMap;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

public final class TitledMessageBox extends MessageBox {
	BitmapLabel titleLine;
	HashMap<UiMessage, BitmapLabel> keyedLines = new HashMap<UiMessage, BitmapLabel>();
	ArrayList<BitmapLabel> lines = new ArrayList<BitmapLabel>();

	public TitledMessageBox(SpriteLayer r) {
		super(r, 3, 640, 80);
		alpha = 0.8f;
	}

	public final void showTitle(String topic, int frameCount) {
		clear();
		displayFrames = frameCount;

		titleLine = new BitmapLabel(renderer);
		titleLine.depth = layer;
		titleLine.fontSize = lineHeight;
		titleLine.alignCenter = true;
		titleLine.outlineColor.copyFrom(Color.WHITE);
		titleLine.bold = true;
		titleLine.setVisibilityProvider(this);
		titleLine.setText(topic);
		titleLine.setScale(getWidth() - 20);

		titleLine.position.x = getWidth() / 2f;
		// Placed by this class's lines list. When it is empty, in the 80-high box with lineHeight
		// 30, spacing 10 and topOffset 0, y = 40 - 15 - 20 = 5.
		float y = (getHeight() / 2f + topOffset - lineHeight / 2f + (lines
				.size() - 1)
				* (lineHeight + spacing) / 2);
		titleLine.position.y = y;
	}

	// draw text
	@Override
	public final void drawMessages() {
		for (BitmapLabel m : lines)
			m.draw(Vector2.ZERO);
		if (titleLine != null)
			titleLine.draw(Vector2.ZERO);
	}
}
