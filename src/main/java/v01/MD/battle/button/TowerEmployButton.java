/*
 * Binds a panel button to one Tower from GameState.towerSlots and draws its image, cost, limit
 * value and level over a base image chosen by rarity. onTouchCancel checks the selected actor's
 * class, coins, state and barricade limit, and each failed check shows a banner. When every check
 * passes, it starts deployment through BattleEmployManager and sets pressed. onRelease then either
 * places the tower, or toggles the info panel for this button. draw rebuilds every position each
 * frame from the button position plus the parent offset.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.battle.BattleEmployManager;
import app.core.GlobalState;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import v01.MD.game.GameState;
import v01.MD.input.BattleScene;
import v01.MD.input.TouchPoint;
import v01.MD.scene.SceneManager;
import v01.MD.state.UnitStates;
import app.tower.Tower;
import app.util.BaseSprite;
import v01.MD.util.DebugLog;
import app.util.Vector2;

public class TowerEmployButton extends UiWidget {
	/**
	 * WARNING_TINT lowers red to 0.5 and keeps the same alpha; draw uses it when the cost is
	 * greater than the fire rate.
	 */
	private static final Color NORMAL_TINT = new Color(1.0f, 1.0f, 1.0f, 0.9f);
	private static final Color WARNING_TINT = new Color(0.5f, 1.0f, 1.0f, 0.9f);
	
	public Tower unit = null;
	public BitmapLabel levelText;
	public TextLabel costLabel;
	public TextLabel limitLabel;
	public BaseSprite infoIcon;

	public TowerEmployButton(SpriteLayer renderer, int index) {
		super(renderer, R.drawable.battle_button_base_normal, R.drawable.battle_button_overlay);

		levelText = new BitmapLabel(renderer);
		levelText.depth = 2;
		levelText.fontSize = 26;
		levelText.italic = true;
		levelText.bold = true;
		levelText.color.alpha = 0.9f;
		// When the index is past the end of the slot list, unit stays null, so draw paints only
		// the front and back layers and onTouchCancel does nothing beyond the base handling.
		if (index < GameState.towerSlots.size()) {
			setUnit(GameState.towerSlots.get(index));
		}
		
		layer = 1;
		costLabel = new TextLabel(renderer);
		costLabel.depth = 1;
		costLabel.fontSize = 27;
		costLabel.color.copyFrom(NORMAL_TINT);
		
		limitLabel = new TextLabel(renderer);
		limitLabel.depth = 1;
		limitLabel.fontSize = 27;
		limitLabel.color.copyFrom(color);
		
		infoIcon = new BaseSprite(R.drawable.battle_tower_info_back, renderer, 1);
		
		scaleX = 1.1f;
		scaleY = 1.1f;
	}

	/**
	 * タッチ処理（ボタン「設置」）
	 */
	@Override
	public final boolean onPress(TouchPoint point) {
		return super.onPress(point);
	}

	/**
	 * タッチ解除（ボタン「設置」）
	 */
	@Override
	public final void onTouchCancel(TouchPoint point) {
		super.onTouchCancel(point);

		//選択中キャラ
		Actor actor = SceneManager.getGameScene().getSelectedUnit();

		//前提条件チェック
		boolean flag = true;
		// The checks run only when a tower is bound, an actor is selected, and that actor's class
		// id is 2 or 10.
		if (unit != null && actor != null) {
			if (actor.unit.classId.getValue() == 2 || 
					actor.unit.classId.getValue() == 10) {
				//資本不足
				if (SceneManager.getGameScene().coinCounter.get() < unit.getCapacity()) {
					BattleScene.showBanner(UiMessage.BATTLE_TOAST_TOWER_NOLEFT);
					SceneManager.getGameScene().resetSelection();
					flag = false;
				}
				//作業中
				if (actor.stateMachine.getState() == UnitStates.TURN_TRANSITION.getInstance() ||
						actor.stateMachine.getState() == UnitStates.RETURN_TO_BASE.getInstance()) {
					BattleScene.showBanner(UiMessage.BATTLE_TOAST_ENGINEER_BUSY);
					SceneManager.getGameScene().resetSelection();
					flag = false;
				}
				//バリケード維持コスト満杯
				if (unit.isBarricade()) {
					final int max = unit.isBarricade() ? 99999 : -1;
					// For a barricade, max is 99999, so this check blocks only once targetMode
					// reaches that value.
					if (max <= unit.targetMode.getValue()) {
						BattleScene.showBanner(UiMessage.BATTLE_TOAST_BARRICADE_NUM_MAX);
						SceneManager.getGameScene().resetSelection();
						flag = false;
					}
				}
				// Deployment starts only if no check failed and the actor's unit reports
				// isSpecialClass. Setting pressed here is what makes onRelease call placeTower.
				if (unit != null && flag && actor != null && actor.unit.isSpecialClass()) {
					BattleEmployManager.beginDeploy(SceneManager.getGameScene().getSelectedUnit(), unit);
					DebugLog.log("TowerEmployButton", "onOut startTowerEmployState");
					pressed = true;
				}
				// The info panel closes whether or not deployment started.
				SceneManager.getGameScene().battleScene.infoPanel.startClose();
			}
		}
	}

	/**
	 * タッチ解除（ボタン「設置」）
	 */
	@Override
	public final boolean onRelease(TouchPoint point) {
		BattleScene battleScene = SceneManager.getGameScene().battleScene;
		// pressed is set only on the success path of onTouchCancel; any other release inside the
		// button falls through to the info panel toggle.
		if (pressed && BattleEmployManager.isDeploying()) {
			// データ配置
			BattleEmployManager.placeTower();
		} else if (collider.contains(point)) {
			// The panel closes when it already shows this button or when no tower is bound.
			// Otherwise showEnemy opens it with this button.
			if (!(battleScene.infoPanel.selectedTower != this 
					&& unit != null)) {
				battleScene.infoPanel.startClose();
			} else {
				battleScene.infoPanel.showEnemy(this);
			}
		}
		super.onRelease(point);
		// The base release handling always runs, and the event is always reported as handled.
		return true;
	}


	@Override
	public final void draw() {
		drawFront();
		//ボタンの絵
		if (unit != null) {
			// The vector is borrowed from the shared pool and must be released after the sprite
			// call.
			Vector2 buffer = GlobalState.unlockManager.obtain();
			buffer.set(position);
			buffer.add(19, 12);
			buffer.add(getParent().getPosition2());
			renderer.addSpriteScaled(unit.imageId, null, layer, buffer.x, buffer.y, color, 1.2f);
            GlobalState.unlockManager.release(buffer);
			
			infoIcon.position.set(position);
			infoIcon.position.add(getParent().getPosition2());
			infoIcon.draw();

			//コスト
			costLabel.offset.set(position);
			costLabel.offset.x += 19;
			costLabel.offset.y += 3;
			costLabel.offset.add(getParent().getPosition2());
			final int cost = unit.getCapacity();
			
			//作業時間
			if (cost > unit.getFireRate()) {
				costLabel.color.copyFrom(WARNING_TINT);
            } else {
				costLabel.color.copyFrom(NORMAL_TINT);
            }
			
			costLabel.setText(Integer.toString(cost));
			costLabel.draw(Vector2.ZERO);

			//維持コスト
			limitLabel.offset.set(position);
			limitLabel.offset.x += 76;
			limitLabel.offset.y += 3;
			limitLabel.offset.add(getParent().getPosition2());
			limitLabel.setText(Integer.toString(unit.targetMode.getValue()));
			limitLabel.draw(Vector2.ZERO);
			
			//レベル
			levelText.position.set(position);
			levelText.position.add(8, 60);
			levelText.position.add(getParent().getPosition2());
			levelText.draw(Vector2.ZERO);
		}

		drawBack();
	}

	public void setUnit(Tower unit) {
		this.unit = unit;

		// The argument is dereferenced at once, so a null tower throws here.
		levelText.setTextAndRefresh("Lv" + this.unit.level);
		
		// Rarities not listed keep the current imageId, which the constructor sets to the normal
		// base.
		switch (this.unit.rarity) {
		case NORMAL:
			imageId = R.drawable.battle_button_base_normal;
			break;
		case RARE:
			imageId = R.drawable.battle_button_base_rare;
			break;
		case LEGENDARY:
			imageId = R.drawable.battle_button_base_legend;
			break;
		case ULTIMATE:
			imageId = R.drawable.battle_button_base_ultimate;
			break;
		case GOD:
			imageId = R.drawable.battle_button_base_god;
			break;
		default:
			break;
		}
	}

}
