/*
 * Plays a frame-by-frame sprite animation by handing the current frame to a SpriteLayer.
 * Subclasses fill frames in their constructors. Each update() advances a tick counter and moves on
 * once the current frame's duration is used up, and draw() submits the frame at frameIndex.
 * EffectManager updates every effect, removes those isFinished() reports done, then draws the
 * rest.
 */
package v01.MD.draw.effect;

import java.util.ArrayList;

import v01.MD.R;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import app.util.Vector2;

/**
 * 画面上に効果オブジェクトを表示するための基底クラスです。
 * このクラスのサブクラスのインスタンスは、 渡された SpriteLayer に描画の実行を委譲します。
 * つまり、このクラスはアニメーション機能を現在の SpriteLayer のインターフェースにかぶせることだけに留まっています。
 */
public abstract class Effect {

	/**
	 * 委譲先の SpriteLayer インスタンス。
	 */
	public SpriteLayer renderer;
	
	/**
	 * このオブジェクトを描画するレイヤーID。
	 */
	public int layer;
	
	/**
	 * このオブジェクトを描画する倍率。
	 */
	public float scale;
	
	/**
	 * このオブジェクトの描画位置。
	 */
	public Vector2 position;
	
	/**
	 * 描画時に SpriteLayer へ渡されるベクトル。
	 */
	public Vector2 velocity;
	
	/**
	 * このオブジェクトが繰り返し再生されるかのフラグ。
	 */
	public boolean looping;
	
	/**
	 * アニメーションの現在のフレームインデックス。
	 */
	private int frameIndex;
	
	/**
	 * 現在のフレームを描画し続けているフレーム ティックの個数。
	 */
	private int frameTick;
	
	/**
	 * このオブジェクトのアニメーションを構成するフレームたち。
	 */
	protected ArrayList<EffectFrame> frames;
	
	/**
	 * finish() により再生が打ち切られたかのフラグ。
	 */
	private boolean finished = false;
	
	/**
	 * 描画時の合成モード。
	 */
	public short blendMode;
	
	/**
	 * ブレンド用の色。
	 */
	public Color tint;
	
	public Effect(SpriteLayer renderer, int layer) {
		this.renderer = renderer;
		this.layer = layer;
		this.scale = 1.0f;
		this.position = new Vector2();
		this.velocity = new Vector2();
		this.looping = false;
		this.frameIndex = 0;
		this.frameTick = 0;
		this.frames = new ArrayList<EffectFrame>();
		this.blendMode = SpriteEntry.MODE_NORMAL;
		// A fresh Color per effect, so setIntensity changes only this effect's alpha.
		this.tint = new Color(Color.WHITE);
	}
	
	/**
	 * このエフェクトを構成する座標・アニメーションなどの更新を実行します。
	 */
	public final void update() {
		final EffectFrame frame = frames.get(frameIndex);
		
		frameTick ++;
		
		// With duration 5, ticks 1 to 5 keep the frame and the sixth update resets the tick to 1
		// and advances, so each frame lasts 5 updates; when looping, stepping past the last frame
		// wraps to index 0.
		while (frameTick > frame.duration) {
			frameTick = 1;
			frameIndex ++;
			
			if (isFinished() && looping) {
				frameIndex = 0;
			}
		}
	}
	
	/**
	 * このオブジェクトに指定された座標に、描画を開始させます。
	 * 実際の描画座標は、{@link #position} メンバが示す値です。
	 */
	public final void draw() {
		EffectFrame frame = frames.get(frameIndex);
		
		renderer.addSpriteWithMode(
				frame.resourceId, frame.frameRect, layer,
				position.x, position.y,
				tint,
				scale, scale,
				0, 
				velocity.x, velocity.y,
				blendMode);
	}
	
	/**
	 * このオブジェクトの再生が終了しているかを返します。
	 * @return finish() が呼ばれたか、全フレームを再生し終えた場合に true、それ以外の場合は false。
	 */
	public final boolean isFinished() {
		// A looping effect wraps before frameIndex can stay past the end, so for it only finish()
		// makes this true.
		if (finished) return true;
		
		if (frameIndex >= frames.size()) {
			return true;
		} else {
			return false;
		}
	}
	
	public final void finish() {
		this.finished = true;
	}
	
	public final void setIntensity(final float alpha) {
		tint.alpha = alpha;
	}
	
	protected final void addRecoveryFrames() {
		final FloatRect[][] cells = TextureCuttingTable.tile128Quad.regions;
		FloatRect rect;
		
		// Takes row 0, columns 0 to 3, then row 1, columns 0 and 1, skipping the rest: six frames
		// of 5 ticks each.
		for (int i = 0; i < 2; i ++) {
			for (int j = 0; j < 4; j ++) {
				rect = cells[j][i];
				
				if (i == 1 && j >= 2) {
					continue;
				}
				
				frames.add(new EffectFrame(R.drawable.effect_recovery_128x128, rect, 5));
			}
		}
	}
}
