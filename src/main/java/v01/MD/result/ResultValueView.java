/*
 * Builds a right-aligned numeric label over a background sprite, turning the value into a short
 * Japanese-unit string once at construction. draw lays both out on each call inside a 160 by 64
 * cell anchored at transform. getPosition returns transform by reference, so moving that vector
 * moves the view on the next draw.
 */
package v01.MD.result;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.BaseSprite;
import app.util.Vector2;

/**
 * 結果値表示.
 *
 *
 */
public final class ResultValueView {

	/** ラベル. */
	private BitmapLabel renderer;
	/** 背景. */
	private BaseSprite background;

	/** 表示位置. */
	private Vector2 transform = new Vector2();
	/** 表示判定. */
	private boolean visible = true;


	/**
	 * コンストラクタ.
	 *
	 * @param renderer 描画
	 * @param layer 表示優先度
	 * @param value 値
	 * @param color 表示色
	 */
	@SuppressWarnings("boxing")
	public ResultValueView(final SpriteLayer renderer, final int layer, final double value, final Color color) {

		// ラベル.
		this.renderer = new BitmapLabel(renderer);
		this.renderer.depth = layer;

		this.renderer.fontSize = 28;
		this.renderer.italic = true;
		this.renderer.bold = true;
		this.renderer.alignRight = true;
		this.renderer.color.copyFrom(color);

		String valueText = "";

		// Branches run from largest to smallest and cut to whole units: 12,345,678,901,234 gives
		// 12兆3千億, 1,500,000,000 gives 15億, 123,456,789 gives 1億2千万, 12,345,678 gives 1234万, and
		// 99,999 stays 99999.
		if (value >= 10000000000000.0) {
			valueText = String.format("%d兆", (int)(value / 1000000000000.0));
		} else if (value >= 1000000000000.0) {
			valueText = String.format("%d兆%d千億", (int)(value / 1000000000000.0), (int)(value / 100000000000.0) % 10);
		} else if (value >= 1000000000.0) {

			valueText = String.format("%d億", (int)(value / 100000000.0));
		} else if (value >= 100000000.0) {

			valueText = String.format("%d億%d千万", (int)(value / 100000000.0), (int)(value / 10000000.0) % 10);
		} else if (value >= 100000.0) {

			valueText = String.format("%d万", (int)(value / 10000.0));
		} else {
			valueText = String.format("%d", (int)(value));
		}

		this.renderer.setTextAndRefresh(valueText);

		// 背景.
		this.background = new BaseSprite(R.drawable.result_value_back, renderer, layer);
		this.background.color.copyFrom(Color.WHITE_80);
	}

	/**
	 * 描画処理.
	 */
	public final void draw() {

		if (this.visible) {

			// 背景描画.
			this.background.position.set(this.transform);
			// The background is centered in the 160 by 64 cell, while the label is placed 144 in
			// from the cell's left with alignRight set and centered vertically.
			this.background.position.x += (160.0f - this.background.getWidth()) / 2.0f;
			this.background.position.y += (64.0f - this.background.getHeight()) / 2.0f;
			this.background.draw();

			// 数値描画.
			this.renderer.position.set(this.transform);
			this.renderer.position.x += 144.0f;
			this.renderer.position.y += (64.0f - this.renderer.getHeight()) / 2.0f;
			this.renderer.draw(Vector2.ZERO);
		}
	}

	/** @param visible the visible to set */
	public final void setVisible(final boolean visible) {

		this.visible = visible;
	}

	/** @return the transform */
	public final Vector2 getPosition() {

		return this.transform;
	}
}
