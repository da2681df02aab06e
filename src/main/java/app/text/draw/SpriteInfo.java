package app.text.draw;

import app.core.GlobalState;

/**
 * 描画対象にするフレームレンダラーに登録されたスプライトの情報をまとめて扱うクラスです。
 */
public final class SpriteInfo {

	/**
	 * 描画に使用するリソースID。named の場合はビットマップ番号。
	 */
	public int id = -1;
	
	public int index = -1;
	
	/**
	 * X軸方向へのオフセット値。
	 */
	public int width = 0;
	
	/**
	 * Y軸方向へのオフセット値。
	 */
	public int height = 0;
	
	/**
	 * このオブジェクトを左右反転させるかを示すフラグ。
	 */
	public boolean flipped = false;
	
	/**
	 * このオブジェクトが描画に使用しているビットマップの範囲、または、描画に使用すべき領域。
	 */
	public FloatRect region = new FloatRect(0, 0, 0, 0, false);
	
	/**
	 * id をリソースIDではなくビットマップ番号として扱うかを示すフラグ。
	 */
	public boolean named = false;
	
	/**
	 * このスプライトの描画の有無を切り替えるパラメータ。
	 */
	public boolean visible = false;
	
	/**
	 * このスプライトのフレーム毎のアニメーションのフレーム枚数。
	 */
	public int frameCount = 0;

	/** Side lengths of the uploaded, power-of-two padded texture. */
	public int textureWidth = 0;
	public int textureHeight = 0;
	/** True once the GL texture named by index holds the image. */
	public boolean loaded = false;
	/** Scene loads this texture survives without being used. */
	public int keepLevel = 0;
	/** Registered or looked up since the last scene load. */
	public boolean used = false;
	/** Paints a generated texture; null for a drawable. */
	public BitmapSource source = null;
	
	/**
	 * Named ids are formatted with three digits, so 7 gives "bitmap_007". Otherwise id must be a
	 * real resource, or getResourceName throws Resources.NotFoundException.
	 */
	public String getName() {
		if (named) {
			return String.format("bitmap_%03d", id);
		} else {
			return GlobalState.activity.getResources().getResourceName(id);
		}
	}
}
