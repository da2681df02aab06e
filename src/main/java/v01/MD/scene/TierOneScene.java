/*
 * Lays out the items of ShopItemList(1) as a four-column grid of dialogs on mapLayer2 under a
 * vertically scrolling camera, with a header scroll bar on mapLayer4. onReload builds and
 * positions everything and sets the camera; start only resets the camera and clears ready. The
 * items get each touch before the camera, and only while the loading panel has input enabled.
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
import app.util.SideMenu;

public class TierOneScene extends BaseScene {

	private float contentWidth;
	private float startX;
	private ArrayList<ItemWinDialog> items;
	private ScrollBar header;

	@Override
	public final void onReload() {

		ShopItemList itemList = new ShopItemList(1);

		items = new ArrayList<ItemWinDialog>();
		for (ShopItem item : itemList.items) {
			ItemWinDialog winDialog = new ItemWinDialog(DrawManager.mapLayer2,
					item);
			winDialog.setParent(getSceneRoot());
			items.add(winDialog);
		}

		// With 6 items lines = 5/4+1 = 2, so the grid is 50+526 = 576 and contentWidth 776; no
		// two-line minimum is applied here.
		int lines = (items.size() - 1) / 4 + 1;
		float contentHeight = 50 + 263 * lines;
		contentWidth = contentHeight + 100 + 100;

		// A vertical start, 100 lower than TierZeroScene's; each row of items sits a further
		// height+50 below it.
		startX = GlobalState.designHeight - 70 - 100;

		for (int i = 0; i < items.size(); i++) {
			ItemWinDialog item = items.get(i);
			// Item i goes to column i%4 and row i/4+1, so item 6 is two width+25 steps right of x
			// = 37 and two height+50 steps below startX.
			float x = 37 + (item.getWidth() + 25) * (i % 4);
			float y = startX - (item.getHeight() + 50) * (i / 4 + 1);
			item.position.x = x;
			item.position.y = y;

		}
		// Camera is set before the header is made; start repeats this when the page is shown
		// again.
		applyCamera();

		header = new ScrollBar(DrawManager.mapLayer4);
		header.setRange(10, 335);
		header.position.x = 766;
		header.update();

		ready = false;
	}

	@Override
	public final void start() {
		applyCamera();
		ready = false;
	}

	private void applyCamera() {
		// Lower limit is designHeight-contentWidth, for example designHeight-776 with two rows.
		MapCamera.initCamera(
				(int) (-contentWidth + GlobalState.designHeight),
				(int) GlobalState.designWidth,
				(int) GlobalState.designHeight, 3);
		MapCamera.snapToLowerLimit();
		DrawManager.mapLayer1.scaled = false;
		DrawManager.mapLayer2.scaled = true;
		DrawManager.mapLayer4.scaled = false;

	}

	/**
	 * Only layer 2, which holds the items, is made scaled.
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
	}

	@Override
	public final void handleInput() {
		TouchInput.processEvents();
		
		if (SceneManager.getLoadingPanel().inputEnabled) {

			// The first item that takes the touch ends handling, so the camera does not scroll
			// under it.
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
		for (ItemWinDialog item : items) {
			item.draw();
		}
		header.draw();
	}

	@Override
	public final void onBack() {
		SceneManager.getLoadingScene().getCurrentView().setMode(SideMenu.MenuMode.modeTwo);
	}

	/**
	 * Returns the live list, so changes made by a caller affect what this scene draws and
	 * hit-tests.
	 */
	public final ArrayList<ItemWinDialog> getItems() {
		return items;
	}

}
