/*
 * Label that slides vertically to one of three preset y positions over a fixed number of frames,
 * fading out as it leaves a y range. setSlidePositions and setClipRange have to be set before
 * sliding; update moves the label and draw sets its alpha.
 */
package v01.MD.dungeon;

import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import app.util.Vector2;

/**
 * Y方向に移動するアクションラベル
 *
 */
public final class ScrollingLabel extends
	BitmapLabel {
	// アニメーションのフレーム数
	public static int frames = 12;

	// Set by PageSelector for every page label; draw() always fades outside the range.
	public boolean clipEnabled;

	// スクロールの停止位置
	private int target;

	// 1フレーム変化量
	private float step;

	// 各状態でのY座標
	private int posA, posB, posC;

	// 生存可能境界位置下限
	private int x = 0;

	// 生存可能境界位置上限
	private int y = 0;

	// スクロール残りフレーム
	private int frameCounter = 0;

	public ScrollingLabel(SpriteLayer r, String text, int depth,
		Vector2 pos) {
		super(r, text, 40, true, true, depth, pos);
	}

	@Override
	public final void update() {
		super.update();

		// frameCounter keeps dropping below zero, and only a positive count moves the label.
		if (frameCounter > 0) {
			position.y += step;
		}

		--frameCounter;
	}

	@Override
	public final void draw(Vector2 pos) {
		// 境界から外れるほど透明にする
		if (position.y < x) {
			// Fades over 30 units: 15 below the lower bound gives alpha 0.5, and 30 or more gives
			// 0.
			color.alpha = 1 - ((x - position.y) / 30);
		} else if (y < position.y) {
			color.alpha = 1 - ((position.y - y) / 30);
		} else {
			color.alpha = 1;
		}

		if (color.alpha < 0) {
			color.alpha = 0;
		}
		if (1 < color.alpha) {
			color.alpha = 1;
		}

		super.draw(pos);
	}

	// 有効範囲を指定する
	public final void setClipRange(int x, int y) {
		this.x = x;
		this.y = y;
	}

	// 各段階の位置情報を指定する
	public final void setSlidePositions(int posA, int posB, int posC) {
		this.posA = posA;
		this.posB = posB;
		this.posC = posC;
	}

	// スクロールを開始する
	private void startScroll() {
		// frames is static, so every label slides over the same count.
		frameCounter = frames;
		// step is the remaining distance over the frame count; moving from 100 to 160 in 12 frames
		// steps 5 per frame.
		step = (target - position.y) / frames;
	}

	public final void slideToTop() {
		target = posA;
		startScroll();
	}

	public final void slideToCenter() {
		target = posB;
		startScroll();
	}

	public final void slideToBottom() {
		target = posC;
		startScroll();
	}
}
