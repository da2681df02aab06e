/*
 * Manages a root window and a list of unit windows that slide out beside it, horizontally or
 * vertically, under a four-state scroll mode. toggleScrollMode, run by a root-sized button, starts
 * opening or closing. update then moves scrollOffset by 16 per call toward maxScroll or 0, places
 * and activates only the windows past the root edge, and handles touch. addUnit keeps maxScroll
 * equal to the summed unit sizes, so the direction must be chosen before units are added.
 */
package v01.MD.result;

import java.util.ArrayList;

import v01.MD.input.TouchInput;
import v01.MD.battle.button.ChainButton;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

/**
 * ユニット一覧パネルクラス.
 *
 * ウィンドウを内部に保持
 * 更新時の処理実行
 */
public final class UnitListPanel {

	/** ウィンドウルート. */
	private BaseWindow root;
	/** リスト本体. */
	private ArrayList<BaseWindow> units;

	/** 表示モード. */
	private int scrollMode;
	/** スクロール量. */
	private float scrollOffset;
	/** 最大スクロール量. */
	private float maxScroll;
	/** 横方向に移動する. */
	private boolean horizontal;

	/** 単一ボタン. */
	private ChainButton singlePanel;

	/** 左方向ボタン. */
	private ChainButton leftPanel;
	/** 右方向ボタン. */
	private ChainButton rightPanel;


	/**
	 * SCROLL_CENTER means opening, SCROLL_RIGHT fully open, SCROLL_LEFT closing and SCROLL_HIDDEN
	 * fully closed. The values are plain int constants so they can be used as switch cases.
	 */
	public static final class ScrollMode {

		protected ScrollMode() {

		}

		/** 表示フラグ: 初期位置. */
		public static final int SCROLL_HIDDEN = 1;

		/** 表示フラグ: 左スクロール. */
		public static final int SCROLL_LEFT = 2;
		/** 表示フラグ: 右スクロール. */
		public static final int SCROLL_RIGHT = 3;

		/** 表示フラグ: 中央位置. */
		public static final int SCROLL_CENTER = 4;

		/** 全表示フラグ. */
		private static final int[] VALUES = { SCROLL_HIDDEN, SCROLL_LEFT, SCROLL_RIGHT, SCROLL_CENTER };

		/**
		 * 全表示フラグを取得します.
		 *
		 * @return 全表示フラグ
		 */
		public static int[] values() {

			return VALUES.clone();
		}
	}

	public UnitListPanel(final BaseWindow root) {

		this.root = root;
		this.units = new ArrayList<BaseWindow>();

		// 初期状態は方向を変えない.
		this.scrollMode = ScrollMode.SCROLL_HIDDEN;

		// The button's collider spans the whole root window, so a touch anywhere on it toggles the
		// mode.
		this.singlePanel = new ChainButton(this.root.renderer, new ScrollStepListener(this), null,
			this.root.layer, new Vector2(), null, 0);
		this.singlePanel.collider.width = this.root.getWidth();
		this.singlePanel.collider.height = this.root.getHeight();
	}

	/**
	 * 更新処理.
	 */
	public final void update() {

		switch (this.scrollMode) {
		case ScrollMode.SCROLL_CENTER:
				// With maxScroll 320, opening takes 20 updates of 16 before the offset clamps at
				// 320 and the mode becomes SCROLL_RIGHT. Closing mirrors this down to 0 and
				// SCROLL_HIDDEN.
				this.scrollOffset += 16;
				if (this.scrollOffset >= this.maxScroll) {
					this.scrollOffset = this.maxScroll;
					this.scrollMode = ScrollMode.SCROLL_RIGHT;
				}
			break;
			case ScrollMode.SCROLL_LEFT:
					this.scrollOffset -= 16;
					if (this.scrollOffset <= 0) {
						this.scrollOffset = 0;
						this.scrollMode = ScrollMode.SCROLL_HIDDEN;
					}
				break;
		}

		this.root.update();
		for (BaseWindow wndw : this.units) {

			wndw.update();
		}

		// ボタン入力.
		if (this.units.size() > 0) {

			// Touch is read from the first touch point, and only when the list has units. The
			// paired left and right buttons are used only when singlePanel is null.
			if (this.singlePanel == null) {
				this.rightPanel.handleTouch(TouchInput.points[0]);
				this.leftPanel.handleTouch(TouchInput.points[0]);
			} else {
				this.singlePanel.handleTouch(TouchInput.points[0]);
			}
		}


		if (this.horizontal) {

			// 横に表示する.
			float position = this.root.getWidth() + this.scrollOffset - this.maxScroll;
			// With root width 160, two 160-wide units and offset 0, the start positions are -160
			// and 0, so neither unit is active. At offset 320 they sit 160 and 320 to the right of
			// the root.
			for (BaseWindow wndw : this.units) {

				// 表示範囲内のウィンドウのみ有効化.
				if (0 < position) {

					// ルートウィンドウ基準で右方向に配置.
					wndw.position.set(this.root.position);
					wndw.position.x += position;
					wndw.setActive(true);
				} else {
					wndw.setActive(false);
				}

				position += wndw.getWidth();
			}
		} else {

			// 縦に表示する.
			float position = -this.root.getHeight() + this.maxScroll - this.scrollOffset;
			// Mirrors the horizontal case on y with negative positions. With root height 120, two
			// 120-high units and offset 240, they sit at -120 and -240 from the root; at offset 0
			// both are inactive.
			for (BaseWindow window : this.units) {

				// 表示範囲内のウィンドウのみ有効化.
				if (0 > position) {

					// ルートウィンドウ基準で上方向に配置.
					window.position.set(this.root.position);
					window.position.y += position;
					window.setActive(true);
				} else {
					window.setActive(false);
				}

				position -= window.getHeight();
			}
		}

		// スクロールボタンの配置.
		if (this.singlePanel == null) {

			// ボタン表示切り替え.
			this.leftPanel.visible = false;
			this.rightPanel.visible = false;
			if (this.units.size() > 0) {

				// Only one of the paired buttons shows: the left one while closed or closing, the
				// right one while opening or open. It is placed just past the list's current end.
				if (this.horizontal) {
					if (this.scrollMode == ScrollMode.SCROLL_HIDDEN || this.scrollMode == ScrollMode.SCROLL_LEFT) {

						this.leftPanel.visible = true;
						// リストの右端に配置.
						this.leftPanel.position.set(this.root.position);
						this.leftPanel.position.x += this.root.getWidth() + this.scrollOffset;
					} else {

						this.rightPanel.visible = true;
						this.rightPanel.position.set(this.root.position);
						this.rightPanel.position.x += this.root.getWidth() + this.scrollOffset;
					}
				} else {
					if (this.scrollMode == ScrollMode.SCROLL_HIDDEN || this.scrollMode == ScrollMode.SCROLL_LEFT) {

						this.leftPanel.visible = true;
						this.leftPanel.position.set(this.root.position);
						this.leftPanel.position.y -= this.scrollOffset + this.leftPanel.getHeight();
					} else {

						this.rightPanel.visible = true;
						this.rightPanel.position.set(this.root.position);
						this.rightPanel.position.y -= this.scrollOffset + this.rightPanel.getHeight();
					}
				}
			}
		} else {

			// 固定位置移動.
			this.singlePanel.position.set(this.root.position);
		}
	}

	/**
	 * 描画処理.
	 */
	public final void draw() {

		// メイン処理.
		for (BaseWindow wndw : this.units) {

			// Unit windows are drawn before the root, and the paired buttons are drawn only when
			// singlePanel is null.
			wndw.draw();
		}

		this.root.draw();

		if (this.singlePanel == null) {

			this.leftPanel.draw();
			this.rightPanel.draw();
		}
	}

	/**
	 * 表示要素の追加.
	 *
	 * @param unit ユニットウィンドウ
	 */
	public final void addUnit(final BaseWindow unit) {

		this.units.add(unit);
		// maxScroll is summed again over all units on each add, along the axis chosen at that
		// moment. Switching direction later leaves it measured on the old axis until the next add.
		this.maxScroll = 0;
		if (this.horizontal) {
			for (BaseWindow wndw : this.units) {
				this.maxScroll += wndw.getWidth();
			}
		} else {
			for (BaseWindow wndw : this.units) {
				this.maxScroll += wndw.getHeight();
			}
		}
	}

	/**
	 * キャラ取得.
	 *
	 * @param index 配置場所
	 * @return キャラ
	 */
	public final BaseWindow getUnit(final int index) {

		return this.units.get(index);
	}

	/** @return the units ユニットリスト. */
	public final ArrayList<BaseWindow> getUnits() {

		return this.units;
	}

	/**
	 * 横スクロールに設定.
	 */
	public final void enableHorizontal() {

		this.horizontal = true;
	}

	/**
	 * 縦スクロールに設定.
	 */
	public final void disableHorizontal() {

		this.horizontal = false;
	}

	/**
	 * 横幅取得.
	 *
	 * @return 横幅
	 */
	public final float getWidth() {

		float width = this.root.getWidth();
		if (this.horizontal) {
			// The reported size grows with scrollOffset along the scroll axis. When units exist
			// and the paired buttons are in use, the left button's size is added too.
			width += this.scrollOffset;

			if (this.units.size() > 0) {

				if (this.singlePanel == null) {
					width += this.leftPanel.getWidth();
				}
			}
		}
		return width;
	}


	/**
	 * 縦幅取得.
	 *
	 * @return 縦幅
	 */
	public final float getHeight() {

		float height = this.root.getHeight();

		if (!this.horizontal) {
			height += this.scrollOffset;

			if (this.units.size() > 0) {

				if (this.singlePanel == null) {
					height += this.leftPanel.getHeight();
				}
			}
		}
		return height;
	}

	/**
	 * 表示モードの切り替え.
	 */
	public final void toggleScrollMode() {

		// Any click while open or opening starts closing, and any click while closed or closing
		// starts opening. A click during closing therefore reverses direction from the current
		// offset.
		switch (this.scrollMode) {

		case ScrollMode.SCROLL_HIDDEN: this.scrollMode = ScrollMode.SCROLL_CENTER; break;
		case ScrollMode.SCROLL_RIGHT: this.scrollMode = ScrollMode.SCROLL_LEFT; break;
		case ScrollMode.SCROLL_CENTER: this.scrollMode = ScrollMode.SCROLL_LEFT; break;
		case ScrollMode.SCROLL_LEFT: this.scrollMode = ScrollMode.SCROLL_CENTER; break;
		}
	}

	/** @return the root */
	public final BaseWindow getRoot() {

		return this.root;
	}

	/** @return 初期位置かどうか */
	public final boolean isScrollHidden() {

		return this.scrollMode == ScrollMode.SCROLL_HIDDEN;
	}
}
