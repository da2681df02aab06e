package v01.MD.result;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.dungeon.Element;
import v01.MD.enemy.UnitFactory;
import v01.MD.enemy.UnitState;
import app.util.BaseSprite;
import app.util.Renderable;
import app.util.Vector2;

/**
 * 敵ユニット結果表示.
 *
 *
 */
public final class EnemyResultView implements Renderable {

	/** 表示領域. */
	private FloatRect scale;

	/** 表示色. */
	private Color color;
	/** 倍率. */
	private float zoom;

	/** ステージ番号. */
	private int stageId;
	/** ウェーブ番号. */
	private int waveId;
	/** 敵軍データ. */
	private Element unitData;

	/** 描画情報. */
	private SpriteLayer renderer;
	/** 表示優先度. */
	private int index;
	/** 表示位置. */
	private Vector2 transform;
	/** 表示色. */
	private Color tint;
	/** 表示判定. */
	private boolean visible;


	/** 背景. */
	private BaseSprite background;
	/** ラベル. */
	private BitmapLabel label;


	/**
	 * コンストラクタ.
	 *
	 * @param renderer 描画
	 * @param stageId ステージ番号
	 * @param waveId ウェーブ番号
	 * @param level 敵レベル
	 * @param unitData 敵軍データ
	 */
	public EnemyResultView(final SpriteLayer renderer, final int stageId, final int waveId, final int level, final Element unitData) {

		this.renderer = renderer;
		this.index = 0;
		this.transform = new Vector2();
		this.tint = new Color(Color.WHITE);

		this.stageId = stageId;
		this.waveId = waveId;
		this.unitData = unitData;

		// The first cell of the stage's sheet sets the source rect, and its size drives both the
		// zoom and the draw pivot.
		this.scale = TextureCuttingTable.forKind(this.stageId).regions[0][0];

		this.color = new Color(0x888888FF);
		this.zoom = 1.5f;
		// Zoom is 1.5 unless the scaled width would pass 128. A 100-wide cell would be 150, so
		// zoom becomes 1.28 and the unit is drawn exactly 128 wide.
		if (this.scale.width * this.zoom > 128.0f) { this.zoom = 128.0f / this.scale.width; }

		// 背景.
		this.background = new BaseSprite(R.drawable.result_enemy_back, this.renderer, this.index);
		// 親ビュー設定.
		this.background.setParent(this);
		// 中央に配置.
		this.background.position.x = (160.0f - this.background.getWidth()) / 2.0f;
		// Centers the background in the same 160x120 area the unit and label use.
		this.background.position.y = (120.0f - this.background.getHeight()) / 2.0f;
		this.background.color.copyFrom(Color.WHITE_80);

		// ラベル.
		this.label = new BitmapLabel(this.renderer);
		this.label.depth = this.index;
		this.label.fontSize = 32;
		this.label.bold = true;
		this.label.italic = true;

		this.label.setTextAndRefresh(Integer.toString(level));
		// The level text is narrowed by scaleX to at most 112 wide, inside the 160x120 area.
		if (this.label.getWidth() > 112.0f) {
			this.label.scaleX = 112.0f / this.label.getWidth();
		}

		// 表示アクタとしてセット.
		this.label.setVisibilityProvider(this);
		// 中央に配置.
		this.label.position.x = (160.0f - this.label.getWidth()) / 2.0f;
		this.label.position.y = (120.0f - this.label.getHeight()) / 2.0f;
	}

	/**
	 * ユニット描画.
	 */
	public final void draw() {

		// visible starts false, so nothing is drawn until setVisible(true) is called.
		if (this.visible) {

			// 背景描画.
			this.background.draw();

			// 敵ユニット描画.
			UnitState unit = UnitFactory.createUnit(this.stageId, this.waveId, 1, this.unitData);
			// A unit state is built on every visible draw from stageId, waveId, a fixed 1 and
			// unitData. Only its imageId is used. It is drawn in gray, pivoted on the cell center,
			// at (80, 60) from transform.
			this.renderer.addSpriteTransformed(unit.imageId, this.scale, this.index,
				this.transform.x + 80.0f, this.transform.y + 60.0f,
				this.color, this.zoom, this.zoom, 0, this.scale.width / 2.0f, this.scale.height / 2.0f);
			this.label.draw(Vector2.ZERO);
		}
	}

	/** @return the transform */
	@Override
	public final Vector2 getPosition2() {

		return this.transform;
	}

	/** @return the tint */
	@Override
	public final Color getDrawable() {

		return this.tint;
	}

	/** @return the visible */
	@Override
	public final boolean isVisible() {

		return this.visible;
	}

	/** @param visible the visible to set */
	public final void setVisible(final boolean visible) {

		this.visible = visible;
	}
}
