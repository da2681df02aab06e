/*
 * Shows one unit on the result screen in a 160 by 120 window. The unit is either a battle Unit
 * rendered through an Actor in its standing state or a Tower drawn as a single image, and both get
 * a level-and-name label. preload registers and loads a 160 by 120 window-frame texture and stores
 * its id. drawMessages draws the figure at (80, 50) from the window position and then draws the
 * label.
 */
package v01.MD.result;

import v01.MD.R;
import v01.MD.actor.Actor;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import app.text.draw.WindowFrame;
import app.battle.state.UnitEffectRenderer;
import v01.MD.state.unit.StandState;
import app.tower.Tower;
import game.fighter.frames.Unit;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

/**
 * サブクラス.
 *
 *
 */
public final class UnitResultView extends BaseWindow {

	// テクスチャファイルID.
	/** ウィンドウ画像ID. */
	private static int nextTextureId;
	/** バトルアクタ. */
	private Actor unitPanel;

	/** ユニットデータ. */
	private Unit unit;
	/** タワーデータ. */
	private Tower unitInfo;


	/** ラベル. */
	private BitmapLabel label;


	/**
	 * 注意: 開始時にロードが必要です.
	 */
	public static void preload() {

		// 戦務室画面背景.
		UnitResultView.nextTextureId = TextureManager.register(new WindowFrame(1, 160, 120));
		TextureManager.load(UnitResultView.nextTextureId);
	}

	/**
	 * コンストラクタ.
	 *
	 * @param renderer 描画情報
	 * @param unit ユニットデータ
	 * @param tint ラベルの縁取り色
	 */
	public UnitResultView(final SpriteLayer renderer, final Unit unit, final Color tint) {

		// This constructor sets only unit, so getUnitInfo returns null for views built here.
		super(renderer, 1, 1, 160, 120, 1.0f, false);

		this.unit = unit;

		// バトルアクター.
		SpriteLayer spriteBatch = this.renderer;
		Actor actor = new Actor();
		actor.view = spriteBatch;
		actor.cellIndex = 1;
		actor.flags = unit.gridX;
		// Units whose gridX equals the unit_friend1 drawable use tile80 cuts and all others use
		// tile48; drift.x is half the chosen cut's width.
		if (actor.flags == R.drawable.unit_friend1) {
			actor.animation = TextureCuttingTable.tile80;
		} else {
			actor.animation = TextureCuttingTable.tile48;
		}

		actor.drift.x = actor.animation.width / 2.0f;
		actor.drift.y = 24;

		// 向きの設定.
		actor.facing = 3;
		actor.angle = (float) Math.PI;

		// ステートマシーン(状態遷移)の設定.
		actor.unit = unit;
		actor.stateMachine.changeState(StandState.getInstance());
		actor.stateMachine.setRenderer(UnitEffectRenderer.getInstance());

		// ターゲット更新.
		if (actor.unit.battleTarget != null) {
			// The target's layer is pointed at this window's sprite layer so it draws there.
			actor.unit.battleTarget.layer = spriteBatch;
		}

		actor.setPattern(actor.unit.boxA);

		this.unitPanel = actor;
		// The actor takes the window's inherited tint field, while the tint parameter only sets
		// the label outline.
		this.unitPanel.color.copyFrom(this.tint);

		// ラベル.
		this.label = new BitmapLabel(renderer);
		this.label.depth = this.layer;

		// 表示アクタとしてセット.
		this.label.setVisibilityProvider(this);

		this.label.fontSize = 26;
		this.label.italic = true;
		this.label.bold = true;
		this.label.outlineColor.copyFrom(tint);

		this.label.position.x = 10;
		this.label.position.y = 76;

		this.label.setTextAndRefresh(String.format("Lv%d %s", unit.level.getValue(), unit.label));
		// Shrinks the label horizontally to leave 10 on each side: a 200-wide label in a 160-wide
		// window gets scaleX 0.7, and narrower labels keep 1.
		this.label.scaleX = Math.min(1.0f, (getWidth() - 20.0f) / this.label.getWidth());
	}

	/**
	 * コンストラクタ.
	 *
	 * @param renderer 描画情報
	 * @param unitInfo タワーデータ
	 * @param tint ラベルの縁取り色
	 */
	public UnitResultView(final SpriteLayer renderer, final Tower unitInfo, final Color tint) {

		// This constructor sets only unitInfo, so no Actor exists and getUnit returns null for
		// views built here.
		super(renderer, 0, 1, 160, 120, 1.0f, false);

		this.unitInfo = unitInfo;

		// ラベル.
		this.label = new BitmapLabel(renderer);
		this.label.depth = this.layer;

		// 表示アクタとしてセット.
		this.label.setVisibilityProvider(this);

		this.label.fontSize = 26;
		this.label.italic = true;
		this.label.bold = true;
		this.label.outlineColor.copyFrom(tint);

		this.label.position.x = 10;
		this.label.position.y = 76;

		this.label.setTextAndRefresh(String.format("Lv%d %s", unitInfo.level.getValue(), unitInfo.name));
		this.label.scaleX = Math.min(1.0f, (getWidth() - 20.0f) / this.label.getWidth());
	}

	@Override
	public final void drawMessages() {

		// ユニット描画.
		if (this.unitPanel != null) {

			// 表示位置.
			this.unitPanel.position.set(this.position);
			// The actor's position is reset from the window on each call before its state machine
			// renders, so moving the window carries the figure along.
			this.unitPanel.position.add(80, 50);

			// 更新処理.
			this.unitPanel.stateMachine.render();
		}

		// ユニット画像.
		if (this.unitInfo != null) {

			// 標準キャラとして描画します.
			this.renderer.addSpriteTransformed(this.unitInfo.imageId,
				null,
				this.layer,
				this.position.x + 80,
				this.position.y + 50,
				Color.WHITE,
				1.5f, 1.5f,
				0.0f, 24, 24);
		}

		// メイン処理.
		this.label.draw(Vector2.ZERO);
	}

	/** @return the unit */
	public final Unit getUnit() {

		return this.unit;
	}

	/** @return the unitInfo */
	public final Tower getUnitInfo() {

		return this.unitInfo;
	}
}
