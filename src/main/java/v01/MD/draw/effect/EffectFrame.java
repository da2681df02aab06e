/*
 * Records one animation frame: the drawable to use, the region cut from it, and how many update
 * ticks it stays shown.
 */
package v01.MD.draw.effect;

import app.text.draw.FloatRect;

/**
 * アニメーション効果を実現するためのひとコマ分のデータが記録されるクラスです。
 */
public final class EffectFrame {
	/**
	 * 描画時に使われる画像リソースのリソースID。
	 */
	public int resourceId;
	
	/**
	 * アニメーションのひとコマで表示する領域。
	 * フレーム・レンダリングのひとコマと考えると文字通りフレームに相当します。
	 */
	public FloatRect frameRect;
	
	/**
	 * このフレームの描画が続けられる時間。
	 */
	public int duration;
	
	/**
	 * Leaves frameRect null and both ints zero.
	 */
	public EffectFrame() {
		
	}
	
	public EffectFrame(int resourceId, FloatRect frameRect, int duration) {
		this.resourceId = resourceId;
		this.frameRect = frameRect;
		this.duration = duration;
	}
}
