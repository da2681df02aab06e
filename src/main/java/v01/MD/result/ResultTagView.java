package v01.MD.result;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

/**
 * サブクラス.
 *
 *
 */
public final class ResultTagView extends BaseWindow {

	/** タグ画像ID. */
	private static int tagId = R.drawable.window_02_result_tag;

	/** ラベル. */
	private BitmapLabel label;


	/**
	 * コンストラクタ.
	 *
	 * @param renderer 描画情報
	 * @param text 表示テキスト
	 */
	public ResultTagView(final SpriteLayer renderer, final String text) {

		// Both constructors use the same tag image, and this one defaults to white text.
		super(renderer, 0, ResultTagView.tagId);

		setText(text, Color.WHITE);
	}

	/**
	 * コンストラクタ.
	 *
	 * @param renderer 描画情報
	 * @param text 表示テキスト
	 * @param color 表示色
	 */
	public ResultTagView(final SpriteLayer renderer, final String text, final Color color) {

		super(renderer, 0, ResultTagView.tagId);

		setText(text, color);
	}

	/**
	 * テキスト設定.
	 *
	 * @param text 表示テキスト
	 * @param color 表示色
	 */
	private void setText(final String text, final Color color) {

		// ラベル.
		this.label = new BitmapLabel(this.renderer);
		// The label draws on the window's own layer.
		this.label.depth = this.layer;
		this.label.fontSize = 28;
		this.label.italic = true;
		this.label.bold = true;

		this.label.setTextAndRefresh(text);

		// 表示アクタとしてセット.
		this.label.setVisibilityProvider(this);
		this.label.color.copyFrom(color);

		// Text wider than 75% of the window is narrowed by scaleX. In a 200-wide window, a
		// 180-wide label gets 150/180, about 0.83.
		if (this.label.getWidth() > getWidth() * 0.75f) {
			this.label.scaleX = (getWidth() * 0.75f) / this.label.getWidth();
		}

		// 中央に配置.
		this.label.position.x = (getWidth() - this.label.getWidth()) / 2.0f;
		this.label.position.y = (getHeight() - this.label.getHeight()) / 2.0f;
	}

	@Override
	public final void drawMessages() {

		// メイン処理.
		this.label.draw(Vector2.ZERO);
	}
}
