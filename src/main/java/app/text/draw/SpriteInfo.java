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
	public int offsetX = 0;
	
	/**
	 * Y軸方向へのオフセット値。
	 */
	public int offsetY = 0;
	
	/**
	 * このオブジェクトを左右反転させるかを示すフラグ。
	 */
	public boolean flipped = false;
	
	/**
	 * このオブジェクトが描画に使用しているビットマップの範囲、または、描画に使用すべき領域。
	 */
	public FloatRect rect = new FloatRect(0, 0, 0, 0, false);
	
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
