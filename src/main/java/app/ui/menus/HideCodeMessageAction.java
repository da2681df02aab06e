/*
 * Cancel handler for the second confirmation step: it starts closing the shared message window,
 * and no code is issued.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

/**
 * コードを発行しない
 */
final class HideCodeMessageAction extends ClickAction
{
	/*
	 * コンストラクタ
	 */
	HideCodeMessageAction(IdScene owner)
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
	}
}
