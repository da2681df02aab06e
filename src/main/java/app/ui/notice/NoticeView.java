/*
 * Scrollable notice list that builds a bold header and sets the list area below it. Still inside
 * the constructor, it fetches notice text from OsiraseApi using the pending and active counts,
 * then adds one label per entry. If the network is down, or the reply contains "html", it shows a
 * single failure message instead.
 */
package app.ui.notice;

import v01.MD.api.MdConnection;
import v01.MD.api.OsiraseApi;
import app.core.GameState;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.window.ScrollableMenu;

public final class NoticeView extends ScrollableMenu {
	private BitmapLabel label;
	public int textSize = 35;

	public NoticeView(SpriteLayer layer) {
		super(layer);
		marginX = 20;
		label = new BitmapLabel(renderer);
		label.depth = this.layer;
		label.fontSize = textSize;
		label.bold = true;
		addEffect(label);
		label.setTextAndRefresh("お知らせ");
		label.setScale(getWidth() - 40.0F);
		float y = getHeight() - 70.0F;
		label.position.x = 50;
		label.position.y = y;
		labelIndent = 0;
		setLayout((int) getHeight() - 70, 0, (int) getWidth(), 70);
		new MdConnection(); //MdConnection
		if (!MdConnection.isNetworkAvailable()) {
			addLabel("通信が不安定で、お知らせが読み込めませんでした。", 0);
		} else {
			String result = OsiraseApi.fetchNotice(GameState.pendingCount, GameState.activeCount); //OsiraseApi
			// A reply containing "html" is treated as a failed fetch and gets the same message as
			// having no network.
			if (result.contains("html")) {
				addLabel("通信が不安定で、お知らせが読み込めませんでした。", 0);
			} else {
				// Entries are split on "---"; for example, "A---B" gives label A at index 0 and
				// label B at index 1.
				String[] notices = result.split("---");
				for (int i = 0, idx = 0; i < notices.length; i++, idx++) {
					addLabel(notices[i], idx);
				}
			}
		}
	}
}
