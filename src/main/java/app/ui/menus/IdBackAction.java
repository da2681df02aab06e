/*
 * Back-button handler for IdScene: it switches the owner's TabController to tab 0, as the credits
 * back action does.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

/**
 * メニューへ戻るを選択した時の処理（コード発行）
 */
final class IdBackAction extends ClickAction
{
	/*
	 * コンストラクタ
	 */
	IdBackAction(IdScene owner)
	{
		this.owner = owner;
	}
	
	IdScene owner;
	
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
