/*
 * Shows the coin counter's display value on a number bar drawn over the button. update passes a
 * new value to the bar only when that value changes, and draw recomputes the bar's position
 * relative to the parent on every frame. A press clears the current selection and scrolls the
 * command panel to the top before the base press handling runs.
 */
package v01.MD.battle.button;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.input.TouchPoint;
import v01.MD.scene.SceneManager;
import app.util.ScoreDisplay;

public final class TowerBuildButton extends UiWidget {
	private int spareCount = 0;
	private int lastCoins = 0;

	private TextLabel costLabel;
	private ScoreDisplay costBar;

	public TowerBuildButton(SpriteLayer renderer) {
		super(renderer, R.drawable.battle_tower_left, R.drawable.battle_button_overlay);

		layer = 1;
		costLabel = new TextLabel(renderer);
		costLabel.color.copyFrom(color);
		costLabel.fontSize = 64;
		
		//ゴールドバー
		costBar = new ScoreDisplay(renderer, 2, R.drawable.numpack_towercost, 10, TextureCuttingTable.DEFAULT);
		// This placement leaves out the parent offset; draw overwrites the position on every frame
		// with the parent offset added.
		costBar.position.set(position);
		costBar.position.add(29, 15);
		
		// The value is cached so that update can skip setValue while the displayed coin value
		// stays the same.
		lastCoins = SceneManager.getGameScene().coinCounter.getDisplayValue();
		costBar.setValue(lastCoins, 1.2f);
	}

	/**
	 * 状態更新
	 */
	@Override
	public final void update() {
		super.update();

		if (SceneManager.getGameScene().coinCounter.getDisplayValue() != lastCoins) {
			lastCoins = SceneManager.getGameScene().coinCounter.getDisplayValue();
			costBar.setValue(lastCoins, 1.2f);
		}
		
	}

	@Override
	public final void draw() {
		drawFront();
		drawBack();
		
		//スコアー
		costBar.position.set(position);
		// The parent's position is added so that the bar moves with the panel that holds the
		// button.
		costBar.position.add(parent.getPosition2());
		costBar.position.add(29, 15);
		// The digit layout is refreshed from the new position before the bar is drawn.
		costBar.updatePositions();
		costBar.draw();
	}

	/**
	 * タッチ処理（ボタン「建設」）
	 */
	@Override
	public final boolean onPress(TouchPoint point) {
		// 選択解除
		SceneManager.getGameScene().resetSelection();
		//コマンドパネル全体を上にずらす
		SceneManager.getGameScene().battleScene.scrollToTop();
		
		// The selection is cleared and the panel scrolled before the base class handles the press.
		return super.onPress(point);
	}

}
