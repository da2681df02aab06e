/*
 * Click handler for the credits back button: it switches the owning scene's TabController to tab
 * 0.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

/**
 * メニューへ戻るを選択した時の処理（クレジット）
 */
final class CreditsBackAction extends ClickAction
{
	/*
	 * コンストラクタ
	 */
	CreditsBackAction(CreditsScene owner)
	{
		this.owner = owner;
	}
	
	CreditsScene owner;

	/*
	 * 実行
	 */
	@Override
	public final void perform()
	{
		// メニューシーンへ戻る
		owner.navigator.selectTab(0);
	}
}
