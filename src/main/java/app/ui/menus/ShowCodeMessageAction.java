/*
 * Final confirm step: it asks the owner's IkouManager to issue a code, queues three timed notices,
 * then closes the confirmation window.
 */
package app.ui.menus;

import app.core.MessageQueue;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.input.ClickAction;

/**
 * IDコードを表示
 */
final class ShowCodeMessageAction extends ClickAction
{
	/*
	 * コンストラクタ
	 */
	ShowCodeMessageAction(IdScene owner)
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
		// コード発行エフェクト開始
	    owner.particleSystem.issueCode();

		// コード発行メッセージを表示
		MessageQueue.addTimedMessage(Messages.getText(UiMessage.MESSAGE_CODEHAKKOU_1), 300);
		// Each notice gets its own duration argument, 300, 500 and 600 in queue order.
		MessageQueue.addTimedMessage(Messages.getText(UiMessage.MESSAGE_CODEHAKKOU_2), 500);
		MessageQueue.addTimedMessage(Messages.getText(UiMessage.MESSAGE_CODEHAKKOU_3), 600);

		// コードメッセージを閉じる
		owner.saveManager.startClose();
	}
}
