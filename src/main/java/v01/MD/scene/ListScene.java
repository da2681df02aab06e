/*
 * Shows the gacha boxes of GameState.menuPanel as a five-column grid on mapLayer2 under a
 * vertically scrolling camera, with a header scroll bar on mapLayer4. The item presenter is the
 * equipment screen's shared drag controller, which the scene draws first and which gets each touch
 * before the camera and the box model. Boxes are re-laid out on reload, start and relayout, and
 * refresh drops the ones that report finished.
 */
package v01.MD.scene;

import java.util.ArrayList;
import java.util.Iterator;

import v01.MD.game.GameState;
import app.core.GlobalState;
import v01.MD.draw.DrawManager;
import app.text.draw.MapCamera;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.BattleItem;
import shop2.ScrollBar;
import v01.MD.box.rate.GachaBox;
import v01.MD.box.rate.GachaBoxes;
import app.util.SideMenu;
import app.game.task.ItemScreen;

public class ListScene extends BaseScene {

	private ItemScreen presenter;
	private GachaBoxes model;
	private ScrollBar header;

	@Override
	public final void onReload() {
		model = GameState.menuPanel;
		layoutBoxes();

		header = new ScrollBar(DrawManager.mapLayer4);
		header.setRange(10, 335);
		header.position.x = 766;
		header.update();

		presenter = SceneManager.getLoadingScene().getEquipmentScreen().dragController;
	}

	@Override
	public final void start() {

		// Sets the camera's lower limit from the row count: 12 boxes give rowCount (12-1)/5 = 2
		// and totalHeight 2*210+250+80 = 750, so startY = designHeight-750, clamped to 0 when the
		// grid is shorter than the screen.
		int rowCount = (model.boxes.size() - 1) / 5;
		float totalHeight = rowCount * 210 + 250 + 80;
		float startY = -(totalHeight - GlobalState.designHeight);
		if (startY > 0) {
			startY = 0;
		}
		MapCamera.startCamera((int) startY, (int) GlobalState.designWidth,
				(int) GlobalState.designHeight);
		MapCamera.snapToLowerLimit();
		DrawManager.mapLayer1.scaled = false;
		DrawManager.mapLayer2.scaled = true;
		DrawManager.mapLayer4.scaled = false;


		layoutBoxes();
	}

	@Override
	public final void relayout() {
		layoutBoxes();
	}

	@Override
	public final void refresh() {
		// Iterator.remove is needed here; removing inside a for-each over the same list would
		// throw ConcurrentModificationException.
		Iterator<GachaBox> i = model.boxes.iterator();
		while (i.hasNext()) {
			if (i.next().isFinished()) {
				i.remove();
			}
		}
	}

	/**
	 * Box i goes to column i%5 and row i/5, so box 7 lands at x = 130+125*2 = 380 and y =
	 * designHeight-(250+210) = designHeight-460; container, camera and particles are reassigned
	 * every call.
	 */
	private void layoutBoxes() {
		ArrayList<GachaBox> views = model.boxes;
		for (int i = 0; i < views.size(); i++) {

			views.get(i).setContainer(DrawManager.mapLayer2);
			views.get(i).show();
			views.get(i).setPosition(130 + 125 * (i % 5),
					GlobalState.designHeight - (250 + 210 * (i / 5)));
			views.get(i).setCamera(getSceneRoot());
			views.get(i).drawParticles(DrawManager.mapLayer2);
		}
	}

	@Override
	public final void release() {
	}

	@Override
	public final void update() {
		header.update();
		for (GachaBox b : model.boxes) {
			b.update();
		}

		presenter.update();
		// Re-decided every frame, so the loading panel's menu stays locked exactly while the
		// presenter is visible.
		if (presenter.isVisible()) {
			SceneManager.getLoadingPanel().getMenu().lockInput();
		} else {
			SceneManager.getLoadingPanel().getMenu().unlockInput();
		}
	}

	@Override
	public final void handleInput() {

		// The presenter sees the first touch point first; only when it does not take it do the
		// camera scroll and the model receive the point.
		if (!presenter.onTouch(TouchInput.points[0])) {
			MapCamera.update();
			model.handleInput(TouchInput.points[0]);
		}
	}

	@Override
	public final void draw() {

		presenter.draw();
		for (GachaBox v : model.boxes) {
			v.draw();
		}
		header.draw();
	}

	@Override
	public final void onBack() {
		SceneManager.getLoadingScene()
				.getCurrentView().setMode(SideMenu.MenuMode.modeTwo);
	}

	/**
	 * Opens the presenter for the loot, then moves it left when needed so its x is at most the
	 * current view's getPosition2 x minus the presenter width, and raises a negative y to 0.
	 */
	public final void addItem(BattleItem loot) {
		presenter.select(loot, 2, loot.itemKind);
		float offset = SceneManager.getLoadingScene().getCurrentView()
				.getPosition2().x;
		float newY = offset - presenter.getWidth();
		if (newY < presenter.position.x) {
			presenter.position.x = newY;
		}
		if (presenter.position.y < 0) {
			presenter.position.y = 0;
		}
	}

	/**
	 * Passes the current first touch point straight to the model, skipping the presenter check
	 * that handleInput applies.
	 */
	public final void selectFirstItem() {
		model.handleInput(TouchInput.points[0]);
	}

}
