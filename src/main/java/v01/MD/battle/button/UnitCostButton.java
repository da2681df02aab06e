/*
 * Shows the scene's coin count, from getCoins, on a number bar at scale 1.6 and offset (24,14)
 * from the button. update pushes a new value only when the count changes, and draw recomputes the
 * bar position with the parent offset on each frame. A press clears the selection and scrolls the
 * command panel to the bottom. setParent also hands the new parent to the cost label as its
 * visibility provider.
 */
package v01.MD.battle.button;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.input.TouchPoint;
import v01.MD.scene.SceneManager;
import app.util.Renderable;
import app.util.ScoreDisplay;

public final class UnitCostButton extends UiWidget {
	private int coins = 0;

	private TextLabel costLabel;
	private ScoreDisplay costBar;

	public UnitCostButton(SpriteLayer renderer) {
		super(renderer, R.drawable.battle_unit_left, R.drawable.battle_button_overlay);

		layer = 1;
		costLabel = new TextLabel(renderer);
		costLabel.color.copyFrom(color);
		costLabel.fontSize = 64;

		//資本ゲージ
		costBar = new ScoreDisplay(renderer, 2, R.drawable.numpack_towercost, 10, TextureCuttingTable.DEFAULT);
		costBar.position.set(position);
		costBar.position.add(24, 14);
		
		// The count is cached so that update calls setValue only when the coin count differs.
		coins = SceneManager.getGameScene().getCoins();
		costBar.setValue(coins, 1.6f);
	}

	/**
	 * 状態更新
	 */
	@Override
	public final void update() {
		super.update();

		if (SceneManager.getGameScene().getCoins() != coins) {
			coins = SceneManager.getGameScene().getCoins();
			costBar.setValue(coins, 1.6f);
		}
	}

	/**
	 * ボタン描画
	 */
	@Override
	public final void draw() {
		drawFront();
		drawBack();
		
		//　バトルポイント
		costBar.position.set(position);
		// The parent offset is added on each frame because the constructor's placement leaves it
		// out.
		costBar.position.add(parent.getPosition2());
		costBar.position.add(24, 14);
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
		//コマンドパネル全体を下にずらす
		SceneManager.getGameScene().battleScene.scrollToBottom();
		
		return super.onPress(point);
	}

	/**
	 * コマンドボタン親設定
	 * @param parent 親
	 */
	@Override
	public final void setParent(Renderable parent) {
		super.setParent(parent);
		// The label's visibility follows the parent that was just set.
		costLabel.setVisibilityProvider(parent);
	}


}
