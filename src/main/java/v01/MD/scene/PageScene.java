/*
 * Shows the unit entries of GameState.menuState stacked 130 units apart, with a scrolling camera
 * whose range grows with the entry count and a header scroll bar on mapLayer4. Reload loads
 * textures and builds everything; start and refresh both rebuild, which drops finished entries,
 * empties the item list and recomputes layout and camera in that order. Each frame the model and
 * the VisibleRange pager update, then the shared drag presenter gets the touch first and the
 * camera, pager and model only get what it leaves.
 */
package v01.MD.scene;

import java.util.ArrayList;

import v01.MD.game.GameState;
import app.core.GlobalState;
import v01.MD.draw.DrawManager;
import app.text.draw.HelpMessage;
import app.text.draw.MapCamera;
import app.text.draw.ResourceIds;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.BattleItem;
import shop2.ScrollBar;
import v01.MD.box.rate.GachaBoxSet;
import v01.MD.box.rate.Unit;
import app.util.SideMenu;
import app.util.VisibleRange;
import app.game.task.ItemScreen;

public class PageScene extends BaseScene {


	public static final float bottomMargin = GlobalState.designWidth - 100;;
	public static final float rightMargin = GlobalState.designHeight - 100;;
	public static final float startY = bottomMargin;

	private GachaBoxSet model;
	public ArrayList<BattleItem> items;
	public boolean animating;
	public boolean loaded;
	
	private ItemScreen presenter;
	private ScrollBar header;
	private int columnCount;
	private int contentWidth;
	private float startX;
	private final float topY = 1024 - 258;
	private final float leftX = 10;
	private final float headerY = topY - 431;
	public int pageIndex = 0;
	public HelpMessage grid;
	private boolean locked = false;
	private VisibleRange pager = new VisibleRange();
	
	public PageScene() {
		System.gc();
	}

	@Override
	public final void onReload() {
		// Every texture listed in ResourceIds.singleResourceIds is loaded before the model is
		// touched.
		for (int id : ResourceIds.singleResourceIds) {
			TextureManager.load(id);
		}
		model = GameState.menuState;
		model.setCamera(getSceneRoot());
		items = new ArrayList<BattleItem>();

		// updateLayout must run before applyCamera, because the camera range is taken from the
		// contentWidth it sets.
		updateLayout();
		applyCamera();
		
		grid = new HelpMessage(DrawManager.mapLayer4, 0, true);
		loaded = false;
		animating = false;
		model.removeFinished();

		header = new ScrollBar(DrawManager.mapLayer4);
		header.setRange(leftX, headerY);
		header.position.x = topY;
		header.update();

		pager.computeRange(items, (int) MapCamera.getPanY(), 130 );
		
		presenter = SceneManager.getLoadingScene().getEquipmentScreen().dragController;
	}

	private void updateLayout() {
		columnCount = model.count();
		// With 3 entries contentWidth is 3*130+150 = 540, raised to designHeight when smaller, so
		// designHeight-contentWidth is never positive.
		contentWidth = columnCount * 130 + 150;
		if (contentWidth < GlobalState.designHeight) {
			contentWidth = (int) GlobalState.designHeight;
		}
		startX = GlobalState.designHeight - 120;

		for (int i = 0; i < model.getBoxes().size(); i++) {
			// Each entry sits 130 below the previous one: entry 0 gets offset startX-100 and entry
			// 2 gets startX-360.
			float y = startX - i * 130;
			((Unit) model.getBoxes().get(i)).setOffsetY(y - 100);
		}
		pager.computeRange(items, (int) MapCamera.getPanY(), 130 );
	}

	@Override
	public final void start() {

		locked = false;
		rebuild();

	}

	@Override
	public final void refresh() {
		rebuild();
	}

	private void rebuild() {
		model.removeFinished();

		// A new empty list replaces items on each rebuild, so the pager works from an empty list
		// until items are added again.
		items = new ArrayList<BattleItem>();
		updateLayout();
		applyCamera();
	}

	private void applyCamera() {
		// Lower limit is designHeight-contentWidth, zero or negative after the clamp in
		// updateLayout, and the camera is then snapped to that limit.
		MapCamera.initCamera(
				(int) (-contentWidth + GlobalState.designHeight),
				(int) GlobalState.designWidth,
				(int) GlobalState.designHeight, 3);
		MapCamera.snapToLowerLimit();
		DrawManager.mapLayer1.scaled = false;
		DrawManager.mapLayer2.scaled = true;
		DrawManager.mapLayer4.scaled = false;

	}

	@Override
	public final void update() {
		header.update();
		model.update();
		// The visible range is recomputed every frame from the negated camera pan at 130 per
		// entry.
		pager.computeRange(items, -(int) MapCamera.getPanY(), 130);
		// While locked, the frame ends after the model and pager updates, so neither the presenter
		// nor any touch handling runs.
		if (!locked) {			
		} else {
			return;
		}

		presenter.update();

		// If the presenter does not take the touch, the camera scrolls, queued touch events are
		// processed, the pager is hit-tested and the model gets the point, in that order.
		if (!presenter.onTouch(TouchInput.points[0])) {
			MapCamera.update();
			TouchInput.processEvents();
			pager.hasHit(items);
			model.handleInput(TouchInput.points[0]);
		}

	}

	@Override
	public final void draw() {

		presenter.draw();
		model.draw();
		pager.updateItems(items);
	}

	@Override
	public final void release() {
	}

	@Override
	public final void onBack() {
		SceneManager.getLoadingScene().getCurrentView().setMode(SideMenu.MenuMode.modeTwo);
	}

	/**
	 * Opens the presenter for the loot with fixed arguments 2 and 0, then pulls it left so its x
	 * is at most the current view's getPosition2 x minus its width.
	 */
	public final void addItem(BattleItem loot) {
		presenter.select(loot, 2, 0);
		float offset = SceneManager.getLoadingScene().getCurrentView()
				.getPosition2().x;
		float newY = offset - presenter.getWidth();
		if (newY < presenter.position.x) {
			presenter.position.x = newY;
		}		
	}

	@Override
	public final void relayout() {
		updateLayout();
	}

}
