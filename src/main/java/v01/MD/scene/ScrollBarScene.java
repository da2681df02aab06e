/*
 * Lays out the items of ShopItemList(2) as four-column dialogs under a vertically scrolling
 * camera, with a long-lived message box and a header scroll bar on mapLayer4. onReload builds and
 * positions everything and fixes contentHeight, which start then turns into the camera range
 * before notifying the activity's scene listener. Touches go to each item in turn and the camera
 * scrolls only when none takes one, and only while the loading panel has input enabled. update
 * also issues one IkouManager code whenever GlobalState.cheatsEnabled is set, then clears the
 * flag.
 */
package v01.MD.scene;

import java.util.ArrayList;

import app.core.GlobalState;
import v01.MD.draw.DrawManager;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchInput;
import shop2.ItemWinDialog;
import shop2.ScrollBar;
import shop2.ShopItem;
import shop2.ShopItemList;
import v01.MD.util.DebugLog;
import v01.MD.ad.ikou.IkouManager;
import v01.MD.window.MessageBox;

public final class ScrollBarScene extends BaseScene {

	private ArrayList<ItemWinDialog> items;
	private boolean scrolling;
	private float contentHeight;
	private MessageBox scrollBar;
	private ScrollBar header;
	private float itemStartY;

	@Override
	public final void onReload() {
		scrollBar = new MessageBox(DrawManager.mapLayer4, 0, 600, 400);
		scrollBar.position.set(100, 40);
		scrollBar.displayFrames = 60 * 100000;
		scrollBar.fadeSpeed = (1 / 10.0f);

		ShopItemList itemList = new ShopItemList(2);

		items = new ArrayList<ItemWinDialog>();
		for (ShopItem item : itemList.items) {
			ItemWinDialog winDialog = new ItemWinDialog(DrawManager.mapLayer2,
					item);
			winDialog.setParent(getSceneRoot());			
			items.add(winDialog);
		}

		// Rows of four, at least two counted: 9 items give 8/4+1 = 3 lines, while 0 to 4 items all
		// count as 2 lines, that is 50+526 = 576.
		int lines = (items.size() - 1) / 4 + 1;
		if (lines <= 1) {
			lines = 2;
		}
		// This local shadows the field; only the field, 100 larger, is kept for start's camera
		// range.
		float contentHeight = 50 + 263 * lines;
		this.contentHeight = contentHeight + 100;

		itemStartY = GlobalState.designHeight - 70;

		for (int i = 0; i < items.size(); i++) {
			ItemWinDialog item = items.get(i);
			// Item i goes to column i%4 and row i/4+1 below itemStartY, so item 5 is one width+25
			// right of x = 37 and two height+50 steps down.
			float x = 37 + (item.getWidth() + 25) * (i % 4);
			float y = itemStartY - (item.getHeight() + 50) * (i / 4 + 1);
			item.position.x = x;
			item.position.y = y;

		}

		header = new ScrollBar(DrawManager.mapLayer4);
		header.setRange(10, 335);
		header.position.x = 766;
		header.update();

		
		MapCamera.update();
		scrolling = false;
	}

	@Override
	public final void start() {

		// Lower limit is designHeight-contentHeight, for example designHeight-676 when there are
		// two lines.
		MapCamera.initCamera(
				(int) (-contentHeight + GlobalState.designHeight),
				(int) GlobalState.designWidth,
				(int) GlobalState.designHeight, 3);
		MapCamera.snapToLowerLimit();
		DrawManager.mapLayer1.scaled = false;
		DrawManager.mapLayer2.scaled = true;
		DrawManager.mapLayer4.scaled = false;

		scrolling = false;
		DebugLog.debug("scroll bar", "start");
		DebugLog.debug("scroll bar", "y = " + header.position.y + " : mItemStartY = "
				+ itemStartY + " : camera y = " + MapCamera.getPanY());

		// The scene listener is told only after the camera and layer scaling are set.
		GlobalState.activity.sceneListener.onSceneStart();
		

	}

	/**
	 * Replaces the three shared DrawManager layers with new SpriteLayers; of these, only layer 2,
	 * which holds the items, is scaled.
	 */
	@Override
	public final void initDrawManager() {
		DrawManager.mapLayer1 = new SpriteLayer(5, 2);
		DrawManager.mapLayer1.scaled = false;
		DrawManager.mapLayer2 = new SpriteLayer(100, 2);
		DrawManager.mapLayer2.scaled = true;
		DrawManager.mapLayer4 = new SpriteLayer(100, 3);
		DrawManager.mapLayer4.scaled = false;

	}

	@Override
	public final void update() {
		header.update();
		scrollBar.update();
		// Clearing the flag right after issuing means one new IkouManager code per time the flag
		// is set, not one per frame.
		if (GlobalState.cheatsEnabled) {
			IkouManager m = new IkouManager();
			m.issueCode();
			GlobalState.cheatsEnabled = false;
		}
	}

	@Override
	public final void handleInput() {

		TouchInput.processEvents();
		
		// Events are still processed above, but while input is disabled no item and no camera sees
		// the touch.
		if (SceneManager.getLoadingPanel().inputEnabled) {

			for (ItemWinDialog dialog : items) {
				if (dialog.handleTouch(TouchInput.points[0])) {
					return;
				}
			}

			// the camera only scrolls when no item took the touch
			MapCamera.update();
		}

	}

	@Override
	public final void draw() {
		scrollBar.draw();
		for (ItemWinDialog item : items) {
			item.draw();
		}
		header.draw();
	}

	@Override
	public final void onBack() {
	}
	
	/**
	 * Begins closing the message box; nothing else in the scene is reset.
	 */
	public final void reset() {
		scrollBar.startClose();
	}
	
}
