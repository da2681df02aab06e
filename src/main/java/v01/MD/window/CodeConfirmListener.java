/*
 * Listener for the OK button of the code dialog. It reaches the InputDialog through the task's
 * owner and has it read the code that was typed into the shared input field.
 */
package v01.MD.window;

import android.content.DialogInterface;

/** Code確定時の処理を行うリスナー
 */
final class CodeConfirmListener
    implements DialogInterface.OnClickListener
{
    final ShowCodeDialogTask owner;

    /** Code確定時の処理を行うリスナー
     */
    CodeConfirmListener(ShowCodeDialogTask owner)
    {
        this.owner = owner;
    }
    
    /** 確定したCodeの処理
     */
    public void onClick(DialogInterface arg0, int arg1)
    {
        owner.owner.confirmCodeInput();
    }
}
