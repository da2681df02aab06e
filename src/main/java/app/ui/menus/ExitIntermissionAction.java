/*
 * Closes the owner's shared message window and opens its ID dialog; IdScene attaches this to its
 * ID button.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

/**
 * セーブデータを選択した時の処理
 */
final class ExitIntermissionAction extends ClickAction
{
	/*
	 * コンストラクタ
	 */
	ExitIntermissionAction(IdScene owner)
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
		// コードメッセージを閉じる
		owner.saveManager.startClose();

		// IDメッセージを開く
		owner.messageWindow.open();
	}
}
