/*
 * Click action for the input window's OK button. It hands the entered ID and code strings to the
 * window's callback; each one is null if its dialog was never confirmed.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

/** 入力データを読み込むアクション
 */
final class ConfirmInputAction
    extends ClickAction
{
    final InputDialog owner;

    /** 入力データを読み込むアクション
     */
    ConfirmInputAction(InputDialog owner)
    {
        this.owner = owner;
    }
    
    /** 読み込み処理を実行
     */
    @Override
    public void perform()
    {
        owner.callback.loadData(owner.idInput, owner.codeInput);
    }
}
