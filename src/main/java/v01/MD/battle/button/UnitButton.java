/*
 * Binds a panel button, by index, to an entry in GameState.allUnits and shows it as an animated
 * Actor built from a new Unit. onTouchCancel decides whether the unit can be employed: it needs
 * enough coins and must not be locked. If it can, onTouchCancel starts employment through
 * BattleEmployManager and sets pressed. onRelease then deploys, or else clears the selection and
 * toggles the info panel. handleTouch advances the actor's pattern on each touch event. In the
 * locked state, draw paints only a separate base texture.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.FriendUnitFactory2;
import v01.MD.actor.UnitManager;
import v01.MD.battle.BattleEmployManager;
import app.core.GlobalState;
import v01.MD.core.Settings;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import v01.MD.input.BattleScene;
import v01.MD.input.TouchPoint;
import v01.MD.scene.SceneManager;
import v01.MD.state.UnitStates;
import app.util.Vector2;

//##************************************************************##
//パネルにあるユニット選択ボタン
//##************************************************************##
public class UnitButton extends UiWidget {
	/**
	 * A value of -1 means no unit is bound; the methods that read allUnits or unitView check for
	 * it first.
	 */
	public int unitIndex;
	public Actor unitView;
	public BitmapLabel levelText;

	public UnitButton(SpriteLayer renderer, int index) {
		super(renderer, R.drawable.battle_button_base, R.drawable.battle_button_overlay);
		
		// The locked base texture is loaded here because the locked branch of draw paints it
		// directly, not through the widget's own image.
		TextureManager.load(R.drawable.battle_button_base_r);

		levelText = new BitmapLabel(renderer);
		levelText.depth = 3;
		levelText.outlineColor.alpha = 0.85f;
		levelText.fontSize = 26;
		levelText.bold = true;
		levelText.italic = true;

		//ボタンに取り付けるユニットオブジェクト（スプライト制御用）
		setUnitIndex(index);
		
		layer = 1;
		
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
	 * タッチ処理（ボタン「設置」）
	 */
	@Override
	public final void onTouchCancel(TouchPoint point) {
		super.onTouchCancel(point);
		
		//--------------------
		//ユニット選択
		//--------------------
		if (unitIndex != -1) {
			// The move count serves as the coin cost. For example, a count of 5 against 3 coins
			// clears flag and shows the no-coins banner.
			final int units = GameState.allUnits.get(unitIndex).getMoveCount();
			boolean flag = true;
			//高コスト
			if (units > SceneManager.getGameScene().getCoins()) {
				flag = false;
			}
			
			//未入手
			if (unitIndex >= GameState.allUnits.size()) {
				flag = false;
			}
			if (unitIndex == -1) {
				flag = false;
			}
			
			flag = flag && !isLocked();
			// pressed follows flag, so a refused press never reaches deploy on release.
			pressed = flag;
			if (flag) {
				//配置予約
				BattleEmployManager.beginEmploy(GameState.allUnits.get(unitIndex).nameId.getValue());
			} else {
				if (SceneManager.getGameScene().getCoins() < units) {
					BattleScene.showBanner(UiMessage.BATTLE_TOAST_UNIT_NOLEFT);
				}
	
				//未入手
				if (isLocked()) {
				}
			}
			// The panel closes whenever an index is bound, whether or not employment started.
			SceneManager.getGameScene().battleScene.infoPanel.startClose();
		}
	}

	/**
	 * タッチ解除（ボタン「設置」）
	 */
	@Override
	public final boolean onRelease(TouchPoint point) {
		BattleScene battleScene = SceneManager.getGameScene().battleScene;
		// Deploying needs both pressed and BattleEmployManager still in its selecting state, and
		// the lock is checked again.
		if (pressed && BattleEmployManager.isSelecting()) {
			// データ配置
			if (!isLocked()) {
				BattleEmployManager.deploy();
            }
		} else {
			//ボタン選択情報リセット
			SceneManager.getGameScene().resetSelection();
			
			if (collider.contains(point)) {
				if (unitIndex != -1) {
					//選択解除
					if (!(battleScene.infoPanel.selectedTower != this 
							&& !isLocked())) {
						battleScene.infoPanel.startClose();
					} else {
						battleScene.infoPanel.showTower(this);
					}
				}
			}
		}
		super.onRelease(point);
		return true;
	}

	/**
	 * タッチイベント実行前
	 */
	@Override
	public final boolean handleTouch(TouchPoint point) {
		// ボタン上のユニットを所属先から外す
		if (unitIndex != -1) {
			// Runs on every touch event routed to this button, before the base handling.
			unitView.getPattern().advance(unitView);
		}
		return super.handleTouch(point);
	}
	
	@Override
	public final void draw() {
		if (!isLocked()) {
			drawFront();
			//ボタンの絵
			if (unitIndex != -1) {
				unitView.position.set(position);
				// The target is the button centre, 4 pixels to the right, plus the parent offset.
				unitView.position.add(getWidth() / 2.0f, getHeight() / 2.0f);
				unitView.position.x += 4;
				unitView.position.add(getParent().getPosition2());
				Vector2 buffer = GlobalState.unlockManager.obtain();
				buffer.set(unitView.animation.width / 2.0f, unitView.animation.height / 2.0f);
				buffer.subtract(unitView.drift);
				// Subtracting half the animation size minus drift centres the sprite. For example,
				// a 64×48 animation with drift (2,0) subtracts (30,24).
				unitView.position.subtract(buffer);
                GlobalState.unlockManager.release(buffer);
				//モーション
				unitView.stateMachine.render();
				
				//レベル
				levelText.position.set(position);
				levelText.position.add(8, 60);
				levelText.position.add(getParent().getPosition2());
				levelText.draw(Vector2.ZERO);
			}
			
			drawBack();
		} else {
			Vector2 buffer = GlobalState.unlockManager.obtain();
			buffer.set(position);
			buffer.add(getParent().getPosition2());
			// The locked branch draws the preloaded texture at the button's scale and skips the
			// front and back layers.
			renderer.addSpriteScaled(R.drawable.battle_button_base_r, null, layer, buffer.x, buffer.y, color, scaleX);
            GlobalState.unlockManager.release(buffer);
		}
	}

	/**
	 * ボタン配置ユニット種別を変更
	 * @param index 配置済みユニットのインデックス値
	 */
	public void setUnitIndex(int index) {
		//インデックス値有効確認
		if (index >= 0 && index < GameState.allUnits.size()) {
			unitIndex = index;
		} else {
			// An out-of-range index leaves the previous unitView and level text unchanged, because
			// the block below is skipped.
			unitIndex = -1;
		}
		//動作ユニット生成（初期データ）
		Unit unit = unitIndex != -1 ? GameState.allUnits.get(unitIndex) : null;
		
		if (unit != null) {
			//ユニットオブジェクト生成
			unit = GameState.allUnits.get(index);
			// The display actor is built from a new Unit that carries only the stored entry's
			// class id and battleTarget.
			Unit dummy = new Unit(0, unit.classId.getValue(), 0, 1, 0.0);
			dummy.battleTarget = unit.battleTarget;
			//前ユニットのビトマップ解放
			UnitManager.releaseUnit(unitView);
			//スプライト生成
			unitView = FriendUnitFactory2.createFriendUnit(dummy, new Vector2(), renderer);
			unitView.stateMachine.setRenderer(UnitStates.PULSE.getInstance());
			unitView.color.copyFrom(color);
			// This uses the button's current layer; the constructor calls setUnitIndex before it
			// sets layer to 1.
			unitView.assignedSlot = layer + 2;
			//最後尾配置
			if (Settings.skipIntro) {
				unitView.syncState();
            } else {
				unitView.setPattern(unitView.unit.boxA);
            }
			//レベル
			refreshLevel();
		}
	}

	/**
	 * ユニットロック状態確認
	 * @return ロック中ならtrueを返す
	 */
	protected boolean isLocked() {
		// Returns GameState.isUnitReady for the index, including -1.
		return GameState.isUnitReady(unitIndex);
	}

	public final void refreshLevel() {
		if (unitIndex != -1) {
			levelText.setTextAndRefresh("Lv" + GameState.allUnits.get(unitIndex).level);
		} else {
			// When no unit is bound, the level text is empty.
			levelText.setTextAndRefresh("");
		}
	}

}
