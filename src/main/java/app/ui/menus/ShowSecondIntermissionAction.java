/*
 * Second confirm step: it swaps the shared window's three lines for the re-check text and points
 * confirm to issuing the code and cancel to closing.
 */
package app.ui.menus;

import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

/**
 * もう一度確認（コード）
 */
final class ShowSecondIntermissionAction extends ClickAction
{
	/*
	 * コンストラクタ
	 */
	ShowSecondIntermissionAction(IdScene owner)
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
		// 再確認メッセージに差し替え
		owner.saveManager.replaceText(Messages.getText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU1_2));
		// replaceText clears out the first step's lines, so only these three re-check lines
		// remain.
		owner.saveManager.addMessage(Messages.getText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU2_2));
		owner.saveManager.addMessage(Messages.getText(UiMessage.INTERMISSION_IKOU_CODE_HAKKOU3_2));

		// ボタンを変更
		owner.saveManager.setConfirmAction(new ShowCodeMessageAction(owner));
		// open() is not called here; the window is the one ShowIntermissionAction already opened.
		owner.saveManager.setCancelAction(new HideCodeMessageAction(owner));
	}
}
