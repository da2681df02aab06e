/*
 * First step of code issuing: it fills the shared window with three caution lines, points confirm
 * to the second check and cancel to closing, then opens it.
 */
package app.ui.menus;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

/**
 * 移行コードをクリックした時の処理（コード発行）
 */
final class ShowIntermissionAction extends ClickAction
{
	/*
	 * コンストラクタ
	 */
	ShowIntermissionAction(IdScene owner)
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
		// 注意メッセージ表示
		owner.saveManager.replaceText(Messages.getText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU1));
		// replaceText set the first line, and these calls append the second and third after it.
		owner.saveManager.addMessage(Messages.getText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU2));
		owner.saveManager.addMessage(Messages.getText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU3));

		// ボタンを変更
		owner.saveManager.setConfirmAction(new ShowSecondIntermissionAction(owner));
		// The button actions are set before open(), so the window shows with this step's handlers
		// already in place.
		owner.saveManager.setCancelAction(new HideIntermissionAction(owner));

		// コードメッセージを開く
		owner.saveManager.open();
	}
}
