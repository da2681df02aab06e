/*
 * Cancel handler for the first confirmation step: it starts closing the owner's shared message
 * window.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

/**
 * コードを発行しない
 */
final class HideIntermissionAction extends ClickAction
{
	/*
	 * コンストラクタ
	 */
	HideIntermissionAction(IdScene owner)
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
