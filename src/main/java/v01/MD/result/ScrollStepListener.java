/*
 * The panel's single full-size button runs this click action; each click steps the owning panel's
 * scroll mode through toggleScrollMode.
 */
package v01.MD.result;

import v01.MD.input.ClickAction;

/**
 * クリックアクション.
 *
 * 表示モードの切り替えのみ.
 *
 */
final class ScrollStepListener extends ClickAction {

	/** 呼び出し元パネル. */
	final UnitListPanel panel;


	/**
	 * コンストラクタ.
	 *
	 * @param panel 呼び出し元パネル
	 */
	ScrollStepListener(final UnitListPanel panel) {

		super();

		this.panel = panel;
	}

	@Override
	public final void perform() {

		this.panel.toggleScrollMode();
	}
}
